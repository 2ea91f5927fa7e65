#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that target/aar holds, links the app's resources
# with aapt into target/resources.ap_ and R, tells Robolectric where they are, and makes the TLS key
# and hosts file through which the tests serve the settings host on this machine.
set -euo pipefail
cd "$(dirname "$0")"
t=$PWD/target
res=()
for aar in "$t"/aar/*/*.aar; do
  scope=$(basename "$(dirname "$aar")")
  d=$t/aar-unpacked/$(basename "$aar" .aar)
  rm -rf "$d" && mkdir -p "$d" && unzip -qo "$aar" -d "$d"
  out=$t/classes
  [ "$scope" = test ] && out=$t/test-classes
  mkdir -p "$out"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$out" -x 'META-INF/*'
  [ "$scope" = compile ] && [ -d "$d/res" ] && res+=(-S "$d/res")
done
mkdir -p "$t/generated-sources/r" "$t/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages androidx.appcompat:androidx.appcompat.resources:androidx.core \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$t/resources.ap_" "$PWD/src/main/AndroidManifest.xml" \
  > "$t/test-classes/com/android/tools/test_config.properties"
[ -f "$t/tls.p12" ] || keytool -genkeypair -keystore "$t/tls.p12" -storepass changeit -alias guide-data \
  -keyalg RSA -dname CN=guide-data.example -ext SAN=dns:guide-data.example -validity 3650
printf '127.0.0.1 guide-data.example localhost %s\n' "$(hostname)" > "$t/hosts"
