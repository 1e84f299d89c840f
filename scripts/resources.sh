#!/bin/bash
# Run by Maven in generate-sources (pom.xml). Maven puts no AAR on a class path, so this unpacks
# each AAR that the dependency plugin listed, puts its classes into target/classes (test-only AARs
# into target/test-classes), and has Debian's aapt make R and the binary resources that
# Robolectric reads (target/resources.ap_, named in test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/res-app" "$T/res-ids" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/r" \
  "$T/res-ids/values" "$T/robolectric-config/com/android/tools"

main_aars=$(tr ':' '\n' < "$T/aars-main.txt" | grep . || true)
test_aars=$(tr ':' '\n' < "$T/aars-test.txt" | grep . || true)
res_args=()
packages=()
for aar in $test_aars; do
  out="$T/classes"
  grep -qxF "$aar" <<< "$main_aars" || out="$T/test-classes"
  dir="$T/aar/$(basename "$aar" .aar)"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
  done
  [ "$out" = "$T/classes" ] || continue
  if [ -d "$dir/res" ]; then
    # aapt v1 does not read these aapt2 forms
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"( */>|></id>)#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]+") format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" (name="android:[^"]+")#<attr \1#g' {} +
    res_args+=(-S "$dir/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  if [ -n "$pkg" ] && [ -f "$dir/classes.jar" ] \
      && { unzip -p "$dir/classes.jar" || true; } | grep -aqF "${pkg//.//}/R\$"; then
    packages+=("$pkg")
  fi
done

# aapt v1 has no navigation type: the graphs go in as xml
cp -r src/main/res "$T/res-app"
if [ -d "$T/res-app/navigation" ]; then
  mkdir -p "$T/res-app/xml"
  mv "$T/res-app/navigation"/* "$T/res-app/xml/"
  rmdir "$T/res-app/navigation"
  grep -rl '@navigation/' "$T/res-app" | xargs -r sed -i 's#@navigation/#@xml/#g'
fi

# Some library layouts use an id before any file defines it
{
  echo '<resources>'
  grep -rhoE '@\+?id/[A-Za-z0-9_]+' "$T/res-app" "$T"/aar/*/res 2>/dev/null \
    | sed -E 's#@\+?id/##' | sort -u | sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'
} > "$T/res-ids/values/ids.xml"

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  -S "$T/res-app" -S "$T/res-ids" "${res_args[@]}" \
  -J "$T/generated-sources/r" --extra-packages "$extra" \
  -F "$T/resources.ap_"

cat > "$T/robolectric-config/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.fenvara.ald
EOF
