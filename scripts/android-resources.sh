#!/usr/bin/env bash
# Unpacks the support-library AARs that Maven copied to target/aar, runs Debian's aapt over the
# app's and the libraries' resources (R.java and a resource package), and writes the config that
# tells Robolectric where the manifest and the resource package are.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
framework=/usr/share/android-framework-res/framework-res.apk

unpack() {  # unpack target/aar/$1/*.aar into target/aar/$1-unpacked/<name>
  local out="$target/aar/$1-unpacked"
  rm -rf "$out"; mkdir -p "$out"
  for aar in "$target/aar/$1"/*.aar; do
    [ -e "$aar" ] || continue
    local dir="$out/$(basename "$aar" .aar)"
    mkdir -p "$dir"
    (cd "$dir" && jar xf "../../../../$aar")
  done
}
unpack main
unpack test

res_args=(-S src/main/res)
packages=()
for dir in "$target"/aar/main-unpacked/*; do
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")

rm -rf "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r" "$target/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_args[@]}" \
  -A src/main/assets -I "$framework" --extra-packages "$extra" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
# The committed Manifest.java is the one compiled.
rm -f "$target/generated-sources/r/com/online/himalayan/Manifest.java"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$target/resources.ap_
android_custom_package=com.online.himalayan
PROPS
