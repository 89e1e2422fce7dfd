#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the AARs' classes on the class path, links the
# resources with Debian's aapt2 into R and the .ap_ that Robolectric reads, and writes Robolectric's config.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar-x" "$T/res-z" "$T/generated-sources/r" "$T/lstar"
mkdir -p "$T/aar-x" "$T/res-z" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools" "$T/lstar/res/values"

# androidx.core 1.7+ names android:attr/lStar (API 31), missing from framework-res 29: a one-attribute extension.
cat > "$T/lstar/AndroidManifest.xml" <<'EOF'
<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>
EOF
cat > "$T/lstar/res/values/attrs.xml" <<'EOF'
<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x0101056c"/></resources>
EOF
aapt package -f -x -M "$T/lstar/AndroidManifest.xml" -S "$T/lstar/res" -I "$FRAMEWORK" -F "$T/lstar/lstar.apk"

packages=()
overlays=()
# core first, the rest after it, so a library can override what it builds on.
for aar in $(ls "$T"/aars/*.aar | sort | awk '/\/core-[0-9]/ {print; next} {rest = rest $0 "\n"} END {printf "%s", rest}'); do
  name=$(basename "$aar" .aar)
  dir="$T/aar-x/$name"
  unzip -q -o "$aar" -d "$dir"
  # androidx.test:monitor is a test dependency: its classes go to the test class path only.
  case "$name" in monitor-*|espresso-idling-resource-*) out="$T/test-classes" ;; *) out="$T/classes" ;; esac
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qq -o "$jar" -d "$out" -x 'META-INF/MANIFEST.MF' 'module-info.class' >/dev/null 2>&1 || true
  done
  [ "$out" = "$T/classes" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && packages+=("$pkg")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    aapt2 compile --dir "$dir/res" -o "$T/res-z/$name.zip"
    overlays+=(-R "$T/res-z/$name.zip")
  fi
done

aapt2 compile --dir src/main/res -o "$T/res-z/app.zip"
stable=()
[ -f src/main/stable-ids.txt ] && stable=(--stable-ids src/main/stable-ids.txt)
aapt2 link --auto-add-overlay -I "$FRAMEWORK" -I "$T/lstar/lstar.apk" "${overlays[@]}" -R "$T/res-z/app.zip" \
  --manifest src/main/AndroidManifest.xml --java "$T/generated-sources/r" "${stable[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -o "$T/app.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/app.ap_
android_custom_package=com.obretro.letknow
EOF
