#!/usr/bin/env bash
# Android part of the plain-Maven build, run by exec-maven-plugin in generate-sources
# (after maven-dependency-plugin copied the AARs to target/aar/{main,all}/).
#  1. unzip every AAR; put classes.jar (+ libs/*.jar) of main AARs into target/classes,
#     of test-only AARs (androidx.test:monitor, ...) into target/test-classes
#  2. aapt: R.java for the app package + every library package (--extra-packages),
#     resource apk (-F) for Robolectric's binary resource mode
#  3. com/android/tools/test_config.properties for Robolectric
set -euo pipefail
cd "${1:-.}"
T=$(realpath -m "${2:-target}")
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=src/main/AndroidManifest.xml
pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }
APP_PKG=$(pkg_of "$MANIFEST")

command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

# 1. explode AARs, classes onto the class paths
rm -rf "$T/aar/x"
mkdir -p "$T/aar/x" "$T/classes" "$T/test-classes"
RES_ARGS=(-S src/main/res)
PKGS=()
for aar in "$T"/aar/all/*.aar; do
  n=$(basename "$aar" .aar)
  d="$T/aar/x/$n"
  unzip -qo "$aar" -d "$d"
  if [ -f "$T/aar/main/$n.aar" ]; then
    dest="$T/classes"
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "$d/res"); fi
    if [ -s "$d/R.txt" ]; then PKGS+=("$(pkg_of "$d/AndroidManifest.xml")"); fi
  else
    dest="$T/test-classes"
  fi
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$dest"; fi
  done
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | grep -vx "$APP_PKG" | sort -u | paste -sd: -)

# 2. aapt: R.java + resource apk
GEN="$T/generated-sources/r"
OUT="$T/android"
rm -rf "$GEN" "$OUT"
mkdir -p "$GEN" "$OUT/assets"
ASSETS=src/main/assets
[ -d "$ASSETS" ] || ASSETS="$OUT/assets"
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" "${RES_ARGS[@]}" -A "$ASSETS" \
  -I "$FRAMEWORK_RES" \
  -J "$GEN" --extra-packages "$EXTRA" \
  -F "$OUT/resources.ap_"
cp "$MANIFEST" "$OUT/AndroidManifest.xml"

# 3. Robolectric's build-system properties (binary resources)
CFG="$T/generated-test-resources/android/com/android/tools"
mkdir -p "$CFG"
ASSETS=$(realpath "$ASSETS")
cat > "$CFG/test_config.properties" <<PROPS
android_merged_manifest=$OUT/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_merged_assets=$ASSETS
android_custom_package=$APP_PKG
PROPS
echo "android-res: $(( ${#RES_ARGS[@]} / 2 )) res dirs, R for $APP_PKG + $(echo "$EXTRA" | tr : "\n" | wc -l) library packages"
