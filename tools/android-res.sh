#!/bin/bash
# Turns the AARs that maven-dependency-plugin copied into target/aars/{main,test}
# into (1) classes on the class path, (2) R.java for the app + every library package,
# (3) a binary resource apk + test_config.properties for Robolectric.
# Usage: android-res.sh <project basedir> [build directory]   (run by exec-maven-plugin in generate-sources)
set -euo pipefail
B=$(cd "$1" && pwd)
T="${2:-$B/target}"
FW="${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}"
AAPT="${AAPT:-aapt}"
MANIFEST="$B/src/main/AndroidManifest.xml"
RES_DIRS=("$B/src/main/res")
EXTRA_PKGS=()

rm -rf "$T/aar-unpacked" "$T/generated-sources/r" "$T/android"
mkdir -p "$T/aar-unpacked" "$T/generated-sources/r" "$T/android" "$T/classes" "$T/test-classes"

unpack() {  # $1 = aar file, $2 = class output dir
  local aar="$1" out="$2" d
  d="$T/aar-unpacked/$(basename "$aar" .aar)"
  mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
  # classes.jar plus any libs/*.jar bundled in the AAR -> class output dir
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qq -o "$j" -d "$out"
  done
  rm -rf "$out/META-INF/MANIFEST.MF" "$out/module-info.class" "$out/META-INF/versions"
  [ -d "$d/res" ] && [ "${AAR_RES_FIXUPS:-1}" = 1 ] && fix_res "$d/res"
  echo "$d"
}

# aapt v1 (unlike aapt2) rejects two constructs that newer AARs use in res/values*/:
#   <id name="x"/>                              -> error: Found tag id where item is expected
#   <attr format="dimension" name="android:y"/> -> error: Attribute "android:y" has already been defined
# rewrite them to the equivalent aapt v1 forms (library res only, never the app's).
fix_res() {
  find "$1" -path '*/values*/*.xml' -type f -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<id name="([^"]*)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="android:([^"]*)"#<attr name="android:\1"#g' \
    -e 's#<attr name="android:([^"]*)" format="[^"]*"#<attr name="android:\1"#g'
  # aapt v1 also rejects a forward reference @id/x before the @+id/x further down the same file
  # (material 1.4.0 layouts): declare every @+id of the library up front as a values id.
  local ids
  ids=$(comm -23 \
    <(grep -rhoE '@\+id/[A-Za-z0-9_.]+' "$1" --include='*.xml' | sed 's#@+id/##' | sort -u) \
    <(find "$1" -path '*/values*/*.xml' -type f -print0 | xargs -0 -r cat \
        | grep -oE '<item[^>]*(type="id"[^>]*name="[^"]*"|name="[^"]*"[^>]*type="id")' \
        | sed -E 's#.*name="([^"]*)".*#\1#' | sort -u) || true)
  if [ -n "$ids" ]; then
    mkdir -p "$1/values"
    { echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
      for i in $ids; do echo "  <item type=\"id\" name=\"$i\"/>"; done
      echo '</resources>'; } > "$1/values/aapt1-declared-ids.xml"
  fi
}

# main-scope AARs (compile/provided/system): classes go to target/classes, res to aapt
for aar in "$T"/aars/main/*.aar; do
  [ -e "$aar" ] || continue
  d=$(unpack "$aar" "$T/classes")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_DIRS+=("$d/res"); fi
  if [ -s "$d/R.txt" ] || [ -d "$d/res" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && EXTRA_PKGS+=("$pkg")
  fi
done
# SmartRefreshLayout 2.x is compiled against the old support library: rewrite it to AndroidX
java -cp "$T/jetify-lib/*" "$B/tools/Jetify.java" "$T/classes/com/scwang"

# test-only AARs (e.g. androidx.test:monitor from Robolectric): classes go to target/test-classes
for aar in "$T"/aars/test/*.aar; do
  [ -e "$aar" ] || continue
  [ -e "$T/aars/main/$(basename "$aar")" ] && continue
  unpack "$aar" "$T/test-classes" >/dev/null
done

S_ARGS=(); for r in "${RES_DIRS[@]}"; do S_ARGS+=(-S "$r"); done
A_ARGS=(); [ -d "$B/src/main/assets" ] && A_ARGS=(-A "$B/src/main/assets")
EXTRA=$(IFS=:; echo "${EXTRA_PKGS[*]:-}")

"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" "${S_ARGS[@]}" "${A_ARGS[@]}" \
  -I "$FW" \
  -J "$T/generated-sources/r" ${EXTRA:+--extra-packages "$EXTRA"} \
  -F "$T/android/resources.apk"

PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
mkdir -p "$T/generated-test-resources/robolectric/com/android/tools"
cat > "$T/generated-test-resources/robolectric/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/android/resources.apk
android_merged_manifest=$MANIFEST
android_custom_package=$PKG
PROPS
# copy-dependencies never deletes: drop the copies so that a version change leaves no stale AAR behind
rm -rf "$T/aars"
echo "android-res: ${#RES_DIRS[@]} res dirs, R for $PKG + ${#EXTRA_PKGS[@]} library packages"
