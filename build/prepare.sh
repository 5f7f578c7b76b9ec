#!/usr/bin/env bash
# Runs in generate-sources (see pom.xml):
#  1. copies src/main/java to target/src-main, less the first-commit files in build/left-out.txt;
#  2. unpacks the AARs that maven-dependency-plugin copied to target/aars: classes into
#     target/classes, resources into target/aar/<name>/res (edited so Debian's aapt reads them);
#     test-only AARs go into target/test-classes;
#  3. runs aapt: R classes into target/generated-sources/aapt, resources into target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk

rm -rf $T/src-main && mkdir -p $T/src-main && cp -pr src/main/java/. $T/src-main/
{ grep -v '^\s*\(#\|$\)' build/left-out.txt || true; } | while read -r f; do rm -f "$T/src-main/$f"; done

mkdir -p $T/classes $T/aar $T/generated-sources/aapt
extra=()
res=()
for a in $T/aars/*.aar; do
  n=$(basename "$a" .aar)
  d=$T/aar/$n
  if [ ! -f "$d/.done" ] || [ "$a" -nt "$d/.done" ]; then
    rm -rf "$d" && mkdir -p "$d" && unzip -qo "$a" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes -x 'META-INF/*' 2>/dev/null || true
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes -x 'META-INF/*' 2>/dev/null || true; done
    if [ -d "$d/res" ]; then
      # Debian's aapt (API 29) rejects some newer values
      find "$d/res" -name '*.xml' -path '*values*' -print0 | xargs -0 -r sed -i \
        -e '/<attr name="android:lStar"\/>/d' \
        -e 's/<id name=/<item type="id" name=/g' \
        -e 's/\(<attr name="android:[A-Za-z]*"\) format="[^"]*"/\1/g' \
        -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g'
    fi
    touch "$d/.done"
  fi
  if [ -d "$d/res" ] && [ -s "$d/R.txt" ]; then
    res+=(-S "$d/res")
    extra+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done

# test-only AARs (androidx.test monitor for Robolectric): classes into target/test-classes
mkdir -p $T/test-classes
for a in $T/test-aars/*.aar; do
  [ -f "$a" ] || continue
  unzip -p "$a" classes.jar > $T/test-aar-classes.jar && unzip -qo $T/test-aar-classes.jar -d $T/test-classes -x 'META-INF/*' 2>/dev/null || true
done

pk=$(IFS=:; echo "${extra[*]}")
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$FW" -S src/main/res "${res[@]}" "${assets[@]}" \
  -J $T/generated-sources/aapt --custom-package com.hihonor.updater.lib --extra-packages "$pk" -F $T/resources.ap_
