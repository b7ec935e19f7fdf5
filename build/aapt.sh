#!/bin/bash
# Generates R.java for the app and every AAR package, the resource APK and Robolectric's test_config.
set -euo pipefail
base=$1; tgt=$2; cd "$base"; S=(); PK=(com.selnotor.cavalier.commonui res)
for m in $(find "$tgt/aar" -name AndroidManifest.xml | sort); do d=$(dirname "$m")
  PK+=("$(grep -oE 'package="[^"]+"' "$m" | head -1 | cut -d'"' -f2)")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then S+=(-S "$d/res"); fi; done
mkdir -p "$tgt/generated-sources/r" "$tgt/res-apk" "$tgt/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$tgt/generated-sources/r" --extra-packages "$(IFS=:; echo "${PK[*]}")" -F "$tgt/res-apk/resources.ap_"
app_pkg=$(grep -oE 'package="[^"]+"' src/main/AndroidManifest.xml | head -1 | cut -d'"' -f2)
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$base/src/main/AndroidManifest.xml" "$tgt/res-apk/resources.ap_" "$app_pkg" \
  > "$tgt/test-classes/com/android/tools/test_config.properties"
