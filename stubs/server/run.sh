#!/bin/sh
# Compiles and starts the local stand-in server (see stubs/README.md). Usage: run.sh [port]  (default 8089, or $STUB_PORT)
set -e
here=$(cd "$(dirname "$0")" && pwd)
rm -rf "$here/build/classes"
mkdir -p "$here/build/classes"
javac -d "$here/build/classes" $(find "$here/src/stubs/server" -name '*.java')
exec java -Dstubs.data="$here/data" -cp "$here/build/classes" stubs.server.StubServer "${1:-${STUB_PORT:-8089}}"
