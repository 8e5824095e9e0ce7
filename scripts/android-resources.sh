#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aar and target/test-aar, puts their classes on the
# class path (target/classes, and target/test-classes for test-only ones), then links the app's
# resources with theirs through Debian's aapt: R classes into target/generated-sources/r and the
# resource package into target/app.ap_, which Robolectric reads through test_config.properties.
set -euo pipefail
base=$1
target=$2
unpacked=$target/aar-unpacked
mkdir -p "$unpacked" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

unpack() { # $1 aar, $2 class output
  local dir=$unpacked/$(basename "$1" .aar)
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -qo "$1" -d "$dir"
    # aapt 10 reads neither <id name=.../> nor format= on android: attributes, and wants @+id for
    # forward references
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} + 2>/dev/null || true
    find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} + 2>/dev/null || true
  fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
  done
  return 0
}

res_args=()
packages=()
for aar in "$target"/aar/*.aar; do
  unpack "$aar" "$target/classes"
  dir=$unpacked/$(basename "$aar" .aar)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
for aar in "$target"/test-aar/*.aar; do
  [ -f "$target/aar/$(basename "$aar")" ] || unpack "$aar" "$target/test-classes"
done

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" --extra-packages "$extra" \
  -F "$target/app.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/app.ap_
android_custom_package=com.cylenor.yunhan
EOF
