#!/usr/bin/env bash
# Unpacks the AARs Maven resolved, puts their classes on the class paths, runs aapt to make the R classes
# and the resource apk, and writes the config Robolectric reads to find the app without Gradle.
# Usage: android-res.sh TARGET_DIR RES_DIR MANIFEST EXTRA_PACKAGES
set -euo pipefail
target=$(cd "$1" && pwd); res=$(cd "$2" && pwd); manifest=$(cd "$(dirname "$3")" && pwd)/$(basename "$3"); extra=$4
framework=/usr/share/android-framework-res/framework-res.apk
assets=$(dirname "$res")/assets
rm -rf "$target/aars" "$target/generated-sources/r"
mkdir -p "$target/aars" "$target/classes" "$target/test-classes" "$target/generated-sources/r"
IFS=: read -r -a compile_aars <<< "$(cat "$target/aar-compile.txt")"
IFS=: read -r -a test_aars <<< "$(cat "$target/aar-test.txt")"
args=(-S "$res"); packages=$extra; n=0
for aar in "${test_aars[@]}"; do
  [ -n "$aar" ] || continue
  n=$((n + 1)); name=$(basename "$aar" .aar); dir=$(printf '%s/aars/%02d-%s' "$target" "$n" "$name")
  unzip -q -o "$aar" -d "$dir"
  out="$target/test-classes"
  for c in "${compile_aars[@]}"; do [ "$c" = "$aar" ] && out="$target/classes"; done
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do [ -f "$jar" ] && { unzip -q -o "$jar" -d "$out" || [ $? -eq 11 ]; }; done
  [ "$out" = "$target/classes" ] || continue
  [ -d "$dir/res" ] && args+=(-S "$dir/res")
  [ -d "$dir/assets" ] && [ -n "$(ls -A "$dir/assets")" ] && args+=(-A "$dir/assets")
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    packages="$packages:$pkg"
  fi
done
[ -d "$assets" ] && args=(-A "$assets" "${args[@]}")
aapt package -f -m --auto-add-overlay -M "$manifest" -I "$framework" "${args[@]}" \
  -J "$target/generated-sources/r" --extra-packages "$packages" -F "$target/resources.ap_"
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$target/resources.ap_
PROPS
