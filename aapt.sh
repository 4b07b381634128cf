#!/bin/bash
# Android resource step, run by exec-maven-plugin in generate-sources (cwd = project basedir).
# Argument: the build directory (default target). Input: <build>/aar/<groupId>.<artifactId>-<version>.aar,
# every resolved AAR (dependency:copy-dependencies). Needs Debian packages: aapt android-framework-res unzip.
set -euo pipefail
FW=/usr/share/android-framework-res/framework-res.apk
T=${1:-$PWD/target}
mkdir -p "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
res=() pkgs=() assets=()
if [ -d src/main/assets ]; then assets+=(-A src/main/assets); fi
for aar in "$T"/aar/*.aar; do
  d=${aar%.aar}                                     # one subfolder per artifact
  if [ "$aar" -nt "$d" ]; then rm -rf "$d"; unzip -qo "$aar" -d "$d"; fi
  # AAR code -> classes, which is on both javac's and surefire's class path
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$T/classes"; fi
  done
  # AAR resources -> one more -S overlay; its manifest package needs an R class
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then res+=(-S "$d/res"); fi
  if [ -n "$(ls -A "$d/assets" 2>/dev/null)" ]; then assets+=(-A "$d/assets"); fi
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ] || [ -s "$d/R.txt" ]; then
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
# R.java (final ids) for the app and, with the same ids, for every library package;
# plus the binary resource table + compiled XML (resources.ap_) that Robolectric loads.
# -S order = priority: the app's res first, libraries after (overlays).
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" -I "$FW" \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
# Point Robolectric at these binary resources (read from the test class path).
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOT
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.privivo.rayclient
EOT
