#!/usr/bin/env bash
# The Android part of the build, run by Maven before the compilers: unpacks the AARs (classes onto
# the class path, res/ into aapt), makes R with Debian's aapt, and tells Robolectric where the
# manifest and the linked resources are.
# Usage: build/android-resources.sh <android-all jar>
set -euo pipefail
android_all=$1
t=target
x=$t/aar-x
gen=$t/generated-sources/r
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$x" "$gen" && mkdir -p "$x" "$gen" $t/classes $t/test-classes

# Classes: the app's AARs into target/classes, the test-only ones into target/test-classes.
for aar in $t/aar/main/*.aar $t/aar/test/*.aar; do
  name=$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$x/$name"
  dest=$t/classes
  [[ $aar == $t/aar/test/* ]] && dest=$t/test-classes
  for jar in "$x/$name"/classes.jar "$x/$name"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$dest"
  done
done

# SmartRefreshLayout is compiled against android.support: move its classes to androidx.
jet=$(ls $t/jetifier/*.jar | tr '\n' ':')
java -cp "$jet" build/Jetify.java $t/classes/com/scwang

# Library res in the form aapt1 reads: ids declared as items, no format on android: attrs,
# percent dimens as items, forward @id/ references as @+id/, material's macros inlined.
macros=$(cat $x/*/res/values/values.xml | perl -ne 'print "$1\t$2\n" if m{<macro name="([^"]+)">([^<]*)</macro>}')
for res in $x/*/res; do
  find "$res" -path '*/values*' -name '*.xml' -print0 | xargs -0r perl -0pi -e '
    s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
    s{<id name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
    s{<attr\b([^>]*)>}{my $a = $1; $a =~ s/\s+format="[^"]*"// if $a =~ /name="android:/; "<attr$a>"}ge;
    s{<dimen name="([^"]+)">([^<]*%)</dimen>}{<item type="dimen" name="$1">$2</item>}g;
    s{\s*<macro name="[^"]+">[^<]*</macro>}{}g;'
  find "$res" -name '*.xml' ! -path '*/values*' -print0 | xargs -0r perl -pi -e 's{"\@id/}{"\@+id/}g'
  if [ -n "$macros" ]; then
    find "$res" -name '*.xml' -print0 | MACROS="$macros" xargs -0r perl -pi -e '
      BEGIN { %m = map { split /\t/ } split /\n/, $ENV{MACROS} }
      s{\@macro/([\w.]+)}{$m{$1}}g'
  fi
done

# Public framework names newer than Debian's API 29 framework-res, declared in a stub apk for
# package android with the ids that android-all's android.R gives them.
stub=$t/framework-stub
rm -rf $stub && mkdir -p $stub/res/values
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > $stub/AndroidManifest.xml
aapt dump resources $framework | perl -ne 'print "$1/$2\n" if /spec resource 0x\w+ android:(\w+)\/(\w+)/' | sort -u > $stub/known
find $x/*/res src/main/res -name '*.xml' -print0 | xargs -0 cat | perl -ne '
  print "$1/$2\n" while /[@?]android:(\w+)\/(\w+)/g;
  print "attr/$1\n" while /(?:name="|\?)android:(\w+)(?=["\/])/g;
  print "attr/$1\n" while /\sandroid:(\w+)=/g;' | grep -v '^attr/attr$' | sort -u > $stub/used
{
  echo '<resources>'
  for entry in $(comm -13 $stub/known $stub/used); do
    type=${entry%%/*} name=${entry#*/}
    [ -f $stub/R.$type ] || javap -constants -cp "$android_all" "android.R\$$type" > $stub/R.$type 2>/dev/null || true
    id=$(perl -ne "printf('0x%08x', \$1) if /int $name = (\d+);/" $stub/R.$type)
    [ -n "$id" ] || continue
    echo "  <public type=\"$type\" name=\"$name\" id=\"$id\"/>"
    case $type in
      attr) echo "  <attr name=\"$name\" format=\"float|reference|color|dimension|string|integer|boolean\"/>" ;;
      color) echo "  <color name=\"$name\">#ff808080</color>" ;;
      dimen) echo "  <dimen name=\"$name\">0dp</dimen>" ;;
      *) echo "  <item type=\"$type\" name=\"$name\"/>" ;;
    esac
  done
  echo '</resources>'
} > $stub/res/values/public.xml
aapt package -f -x -M $stub/AndroidManifest.xml -S $stub/res -F $stub/stub.apk

# R for the app package, with non-final ids and nested classes that the other packages extend.
libs=()
for res in $x/*/res; do [ -d "$res" ] && libs+=(-S "$res"); done
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml \
  -S src/main/res "${libs[@]}" -I $framework -I $stub/stub.apk -J "$gen" -F $t/resources.ap_
app_r=$gen/com/prilanor/musicspectru/R.java
perl -pi -e 's/public static final class/public static class/' "$app_r"
nested=$(perl -ne 'print "$1\n" if /public static class (\w+)/' "$app_r")
packages=$(for m in $x/*/AndroidManifest.xml; do perl -ne 'print "$1\n" if /package="([^"]+)"/' "$m"; done)
for pkg in com.prilanor.musicspectrum $packages; do
  dir=$gen/${pkg//.//}
  mkdir -p "$dir"
  {
    echo "package $pkg;"
    echo "public final class R {"
    for n in $nested; do echo "  public static final class $n extends com.prilanor.musicspectru.R.$n {}"; done
    echo "}"
  } > "$dir/R.java"
done

# Where Robolectric finds the manifest and the linked resources.
mkdir -p $t/test-classes/com/android/tools
cat > $t/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.prilanor.musicspectru
EOF
