#!/usr/bin/env bash
# Compiles the app (offline), one run at a time; prints the compiler's errors.
cd "$(dirname "$0")/.." && flock /tmp/musicspectrum-mvn.lock mvn -o -q -B ${1:-compile} 2>&1 | grep -E "^e: |ERROR|error:" | grep -v "^\[ERROR\] *$" | head -${2:-400}
