#!/usr/bin/env bash
# Compiles EVERY source file of src/main/java and stubs/ (build-excludes.txt is ignored) and lists every
# error with its file, then a count per folder.  Usage:  [SKIP_LEFT_OUT=1] bash tools/full-compile.sh [OUT]
# OUT (default target/full) holds its own AAR unpack, R.java, class path and outputs, so several people can
# run it at once with different OUT folders.  Files written:
#   OUT/kotlin-errors.txt  kotlinc's errors (Kotlin sees .kt and .java)
#   OUT/java-errors.txt    javac's errors (-XDshould-stop.ifError=FLOW -Xmaxerrs 100000); javac sees the Kotlin
#                          classes only when kotlinc succeeded, so while Kotlin has errors, uses of Kotlin classes
#                          from Java are reported as missing too
#   OUT/errors-by-file.txt one line per file: error count, path;  OUT/errors-by-folder.txt the same per folder
set -uo pipefail
BASE=$(cd "$(dirname "$0")/.." && pwd)
OUT=${1:-$BASE/target/full}; mkdir -p "$OUT"; OUT=$(cd "$OUT" && pwd)
cd "$BASE"
REPO=${M2_REPO:-$HOME/.m2/repository}
KV=2.2.21
if [ ! -s "$OUT/cp.txt" ] || [ pom.xml -nt "$OUT/cp.txt" ]; then
  mvn -B -q dependency:build-classpath -Dmdep.outputFile="$OUT/cp.txt" -Dmdep.includeScope=compile >/dev/null
  mvn -B -q dependency:list -DincludeTypes=aar -DoutputFile="$OUT/aar-deps.txt" \
      -DoutputAbsoluteArtifactFilename=true -Dsilent=true >/dev/null
  mvn -B -q dependency:get -Dartifact=org.jetbrains.kotlin:kotlin-compiler-embeddable:$KV >/dev/null
fi
# AAR classes into OUT/classes, aapt -> OUT/generated-sources/r
bash tools/android-resources.sh "$BASE" "$OUT" com.brareno > "$OUT/resources.log" 2>&1 || { cat "$OUT/resources.log"; exit 1; }
SRC=$OUT/src; rm -rf "$SRC" "$OUT/kotlin-classes" "$OUT/java-classes"; mkdir -p "$SRC" "$OUT/kotlin-classes" "$OUT/java-classes"
cp -r src/main/java/. "$SRC"/; [ -d stubs ] && (cd stubs && find . \( -name '*.java' -o -name '*.kt' \) -exec cp --parents {} "$SRC"/ \;)
if [ -n "${SKIP_LEFT_OUT:-}" ]; then  # leave out the files build-excludes.txt names as left out on purpose
  (shopt -s globstar nullglob; cd "$SRC" && sed -n '/^# == Left out on purpose ==/,/^# == End of left out/p' "$BASE/build-excludes.txt" |
    grep -v '^#' | while read -r p; do [ -n "$p" ] && rm -rf $p; done)
fi
CP="$OUT/classes:$(cat "$OUT/cp.txt")"
find "$SRC" "$OUT/generated-sources/r" -name '*.java' > "$OUT/java-files.txt"
find "$SRC" -name '*.kt' > "$OUT/kotlin-files.txt"
KCP=$(for a in org/jetbrains/kotlin/kotlin-compiler-embeddable/$KV/kotlin-compiler-embeddable-$KV \
  org/jetbrains/kotlin/kotlin-stdlib/$KV/kotlin-stdlib-$KV org/jetbrains/kotlin/kotlin-script-runtime/$KV/kotlin-script-runtime-$KV \
  org/jetbrains/kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10 org/jetbrains/kotlin/kotlin-daemon-embeddable/$KV/kotlin-daemon-embeddable-$KV \
  org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.8.0/kotlinx-coroutines-core-jvm-1.8.0 org/jetbrains/annotations/13.0/annotations-13.0; do
  printf '%s:' "$REPO/$a.jar"; done)
echo "[full] kotlinc: $(wc -l < "$OUT/kotlin-files.txt") .kt files"
java -Xmx6g -cp "$KCP" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -jvm-target 17 \
  -Xnullability-annotations=@android.annotation:warn -nowarn -cp "$CP" -d "$OUT/kotlin-classes" \
  @"$OUT/kotlin-files.txt" "$SRC" "$OUT/generated-sources/r" > "$OUT/kotlin.log" 2>&1
grep -E '^(e: |.*: error:)' "$OUT/kotlin.log" | sed -E "s#^e: ##; s#file://##; s#^.*/full-src/##; s#$SRC/##; s#^${SRC#$BASE/}/##" > "$OUT/kotlin-errors.txt"
echo "[full] javac: $(wc -l < "$OUT/java-files.txt") .java files"
javac -J-Xmx6g --release 17 -nowarn -encoding UTF-8 -XDshould-stop.ifError=FLOW -Xmaxerrs 100000 \
  -cp "$OUT/kotlin-classes:$CP" -d "$OUT/java-classes" @"$OUT/java-files.txt" > "$OUT/javac.log" 2>&1
grep -E '\.java:[0-9]+: error:' "$OUT/javac.log" | sed "s#$SRC/##" > "$OUT/java-errors.txt"
{ sed -E 's#^([^:]+\.kt):.*#\1#' "$OUT/kotlin-errors.txt"; sed -E 's#^([^:]+\.java):.*#\1#' "$OUT/java-errors.txt"; } |
  sort | uniq -c | sort -rn > "$OUT/errors-by-file.txt"
awk '{n=split($2,p,"/"); d=p[1]; for(i=2;i<n && i<=4;i++) d=d"/"p[i]; c[d]+=$1} END {for(k in c) print c[k], k}' \
  "$OUT/errors-by-file.txt" | sort -rn > "$OUT/errors-by-folder.txt"
echo "[full] kotlin errors: $(wc -l < "$OUT/kotlin-errors.txt"), java errors: $(wc -l < "$OUT/java-errors.txt"), files with errors: $(wc -l < "$OUT/errors-by-file.txt")"
echo "[full] per folder (top 40; all in $OUT/errors-by-folder.txt):"; head -40 "$OUT/errors-by-folder.txt"
