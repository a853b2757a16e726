#!/usr/bin/env bash
# Build step, run by Maven in process-sources: compiles the Kotlin files named in the pom
# (KOTLIN list) into target/classes, reading the Java sources for the types they use.
# Usage: kotlinc.sh <class path> <file.kt>...
set -euo pipefail
cd "$(dirname "$0")/.."
cp=$1; shift
[ $# -eq 0 ] && exit 0
java -cp "target/kotlin-compiler/*" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler \
  -no-stdlib -no-reflect -jvm-target 17 -nowarn -d target/classes -cp "$cp" \
  -Xjava-source-roots=src/main/java,stubs/java,target/generated-sources/r "$@"
