#!/usr/bin/env bash
# Does for Maven what the Android Gradle plugin would: unpacks the AARs (classes onto the class
# path, resources beside them), links all resources with Debian's aapt 1 into one table, writes R
# for every package that uses it, and tells Robolectric where the linked resources are.
# Usage: android-prepare.sh <project dir>
set -euo pipefail
base=$1
t=$base/target
framework=/usr/share/android-framework-res/framework-res.apk

# AARs: classes.jar (and libs/*.jar) into the class path, res and manifest kept per AAR.
unpack() { # <aar> <classes dir>
  local aar=$1 dest=$2 dir
  dir=$t/aar/$(basename "$aar" .aar)
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    # aapt 1 rejects <id name="x"/> in values files.
    if [ -d "$dir/res" ]; then
      { grep -rl '<id name=' "$dir/res" || true; } | xargs -r sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g'
    fi
  fi
  mkdir -p "$dest"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$dest"
  done
  return 0
}
for aar in "$t"/aars-main/*.aar; do unpack "$aar" "$t/classes"; done
for aar in "$t"/aars-test/*.aar; do
  [ -f "$t/aars-main/$(basename "$aar")" ] || unpack "$aar" "$t/test-classes"
done

# Resources: the app's own first (it wins), then each AAR's.
res_args=(-S "$base/src/main/res")
[ -d "$base/src/main/assets" ] && res_args+=(-A "$base/src/main/assets")
packages=lannotra.therapylib:com.zennedex.advancednaming:com.zennedex.advancedcomprehensiontherapy:lannotra.advreading:lannotra.advwriting
for aar in "$t"/aars-main/*.aar; do
  dir=$t/aar/$(basename "$aar" .aar)
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  # An old support AAR (android.support.*) holds the same resource names as its androidx successor,
  # some with other attr formats that aapt rejects; its R is still written, from the androidx values.
  case $pkg in android.support.*) ;; *)
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res") ;;
  esac
  if [ -s "$dir/R.txt" ]; then
    packages=$packages:$pkg
  fi
done
rm -rf "$t/generated-sources/r"
mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" \
  -I "$framework" -J "$t/generated-sources/r" \
  --custom-package lannotra.advlanguagetherapy --extra-packages "$packages" \
  -0 '' -F "$t/app.ap_"

# Robolectric reads the linked table through this file on the test class path.
mkdir -p "$t/generated-test-config/com/android/tools"
cat > "$t/generated-test-config/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/app.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=lannotra.advlanguagetherapy
PROPS
