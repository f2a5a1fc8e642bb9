#!/bin/bash
# Android side of the Maven build, run by pom.xml in generate-sources:
#  1. links every source under src/main/java that left-out.txt does not name into
#     target/generated-sources/included, the folder that kotlinc and javac compile;
#  2. puts the AAR libraries' classes into target/classes and links their resources (cleaned for
#     Debian's aapt v1 by tools/clean-res.py) with the app's, against Debian's framework-res.apk:
#     that gives R.java for the app (com.lorrerel.cfitradex) and for each library, and target/app.ap_;
#  3. tells Robolectric where the linked resources, the manifest and the assets are.
set -euo pipefail
cd "$(dirname "$0")/.."
ROOT=$PWD
LEFT_OUT=${1:-$ROOT/left-out.txt}
T=${2:-$ROOT/target}
GEN=$T/generated-sources
FW=/usr/share/android-framework-res/framework-res.apk

# 1. sources
rm -rf "$GEN/included"
mkdir -p "$GEN/included"
cp -rs "$ROOT/src/main/java/." "$GEN/included/"
{ grep -vE '^\s*(#|$)' "$LEFT_OUT" || true; } | sed -E 's|^src/main/java/||; s|\s+$||' \
    | (cd "$GEN/included" && xargs -r -d '\n' rm -f)

# 2. libraries and resources
command -v aapt >/dev/null || { echo "android-build: aapt is missing (apt-get install aapt android-framework-res)"; exit 1; }
mkdir -p "$T/aar" "$T/classes"
if [ ! -f "$T/aar/fw-attrs.txt" ]; then
    aapt dump resources "$FW" | grep -oE 'spec resource 0x0101[0-9a-f]{4} android:attr/[A-Za-z_]+' \
        | sed 's|.*attr/||' | sort -u > "$T/aar/fw-attrs.txt"
fi
RES_ARGS=()
PACKAGES=()
for aar in "$T"/aar-files/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar/$name
    if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
        rm -rf "$dir"; mkdir -p "$dir/raw"
        unzip -q -o "$aar" -d "$dir/raw"
        [ -f "$dir/raw/classes.jar" ] && unzip -q -o "$dir/raw/classes.jar" -d "$T/classes"
        for jar in "$dir"/raw/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$T/classes"; done
        if [ -d "$dir/raw/res" ] && [ -n "$(ls -A "$dir/raw/res")" ]; then
            python3 "$ROOT/tools/clean-res.py" "$dir/raw/res" "$dir/res" "$T/aar/fw-attrs.txt"
        fi
        touch "$dir/.done"
    fi
    if [ -d "$dir/res" ]; then
        RES_ARGS+=(-S "$dir/res")
        PACKAGES+=("$(grep -o 'package="[^"]*"' "$dir/raw/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
done
# AARs that only the tests use (androidx.test, for Robolectric): classes only
mkdir -p "$T/test-classes"
for aar in "$T"/aar-test-files/*.aar; do
    name=$(basename "$aar")
    [ -f "$T/aar-files/$name" ] && continue
    unzip -q -o -p "$aar" classes.jar > "$T/aar/test-$name.jar"
    unzip -q -o "$T/aar/test-$name.jar" -d "$T/test-classes"
done
APP_RES=()
[ -d "$ROOT/src/main/res" ] && APP_RES=(-S "$ROOT/src/main/res")
ASSETS=()
[ -d "$ROOT/src/main/assets" ] && ASSETS=(-A "$ROOT/src/main/assets")
rm -rf "$GEN/r"; mkdir -p "$GEN/r"
EXTRA=$(IFS=:; echo "${PACKAGES[*]}")
aapt package -f -m --auto-add-overlay -M "$ROOT/src/main/AndroidManifest.xml" "${APP_RES[@]}" "${RES_ARGS[@]}" \
    "${ASSETS[@]}" -I "$FW" -J "$GEN/r" --extra-packages "$EXTRA" -F "$T/app.ap_"
python3 "$ROOT/tools/add-new-attrs.py" "$GEN/r"

# 3. Robolectric
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$T/app.ap_
android_merged_assets=$ROOT/src/main/assets
android_custom_package=com.lorrerel.cfitradex
PROPS
