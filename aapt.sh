#!/usr/bin/env bash
# Run by exec-maven-plugin at generate-sources, after maven-dependency-plugin copied every AAR
# dependency (all scopes) to target/aar. Unpacks each AAR: classes.jar (+ libs/*.jar) into
# target/classes, res/ into the link. Links app + library resources with Debian's aapt (v1)
# against framework-res.apk (API 29) into target/resources.ap_ and R.java for the app package
# and every library package, then tells Robolectric (binary resources) where that APK is.
set -euo pipefail
cd "$(dirname "$0")"
T=$PWD/target; AAR=$T/aar; FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f $FW ] || { echo "need: apt-get install -y aapt android-framework-res" >&2; exit 1; }
rm -rf "$AAR"/*/ "$T/generated-sources/r" && mkdir -p "$T/ids/values" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
S=(); PKGS=()
for f in "$AAR"/*.aar; do
  d=${f%.aar}; mkdir -p "$d" && unzip -q -o "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -q -o "$j" -d "$T/classes"; fi; done
  # an R class only for libraries that had one (non-empty R.txt): each holds every id, so fewer = faster javac
  if [ -s "$d/R.txt" ]; then PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then S+=(-S "$d/res"); fi
done
# aapt (v1) vs AAR resources written for aapt2: <id name=x/> shorthand, and format= on android: attrs.
find "$AAR" -path '*/res/values*' -name '*.xml' -exec sed -i -E \
  's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g; s#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
# aapt (v1) needs every @id declared before use: declare all ids up front.
IDS=$(grep -rhoE --include='*.xml' '@\+?id/[A-Za-z0-9_.]+' src/main/res "$AAR" | sed -E 's#@\+?id/##' | sort -u)
printf '<resources>\n%s\n</resources>\n' "$(sed 's#.*#<item type="id" name="&"/>#' <<< "$IDS")" > "$T/ids/values/ids.xml"
aapt package -f -m --auto-add-overlay \
  --extra-packages "$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd:)" \
  -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" -S "$T/ids" -A src/main/assets \
  -I $FW -J "$T/generated-sources/r" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOT
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.mirilin.jile
EOT
