#!/usr/bin/env bash
# Android resource step for a Maven-only build (run by exec-maven-plugin in generate-sources).
#  1. unpacks every AAR that Maven resolved (lists written by dependency:build-classpath):
#     main-scope AAR classes go into target/classes, test-only AAR classes into target/test-classes;
#  2. runs Debian's aapt (v1) over the app's res + every AAR's res/ (first -S wins) and writes
#     R.java for the app package and, via --extra-packages, for every library package with resources
#     (an AAR's classes.jar holds no R class), plus the binary resource package that Robolectric loads.
# Usage: android-res.sh <project.basedir> <project.build.directory>
set -euo pipefail
BASE=$1
OUT=$2
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null && [ -f "$FRAMEWORK" ] ||
  { echo "android-res.sh: needs Debian's aapt and android-framework-res (apt-get install aapt android-framework-res)" >&2; exit 1; }

AAR=$OUT/aar
GEN=$OUT/generated-sources/r
rm -rf "$AAR" "$GEN"
mkdir -p "$AAR" "$GEN" "$OUT/aapt" "$OUT/classes" "$OUT/test-classes" "$OUT/tmp"  # tmp: java.io.tmpdir of the tests

# unpack <aar-file> <classes-dir>: prints the unpacked directory
# (named <last group segment>_<artifact>-<version>: androidx.core:core and androidx.test:core can share a version)
unpack() {
  local d="$AAR/$(basename "$(dirname "$(dirname "$(dirname "$1")")")")_$(basename "$1" .aar)"
  unzip -q -o "$1" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$2"; fi
  done
  rm -f "$2/META-INF/MANIFEST.MF"
  # aapt2-only syntax in AAR values that aapt v1 rejects:
  #  <id name="x"/>  ->  <item type="id" name="x"/>
  #  <attr format="float" name="android:alpha"/> (re-declaring a framework attr's format) -> drop the format
  #  forward references to ids (attr="@id/x" before android:id="@+id/x") -> "@+id/x"
  if [ -d "$d/res" ]; then
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec perl -pi -e 's{="\@id/}{="\@+id/}g' {} +
    find "$d/res" -path '*/values*/*.xml' -exec perl -pi -e '
      s{<id name="([^"]*)"\s*/>}{<item type="id" name="$1"/>}g;
      s{<attr format="[^"]*" name="(android:[^"]*)"}{<attr name="$1"}g;
      s{<attr name="(android:[^"]*)" format="[^"]*"}{<attr name="$1"}g;' {} +
  fi
  echo "$d"
}

mapfile -t MAIN < <(tr ':' '\n' < "$OUT/aar-main.txt" | sed '/^$/d')
mapfile -t ALL < <(tr ':' '\n' < "$OUT/aar-test.txt" | sed '/^$/d')

RES=(-S "$BASE/src/main/res")
PKGS=()
for f in "${MAIN[@]}"; do
  d=$(unpack "$f" "$OUT/classes")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES+=(-S "$d/res")
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
for f in "${ALL[@]}"; do   # test-scope AARs (androidx.test:monitor ...): classes only
  case " ${MAIN[*]} " in *" $f "*) ;; *) unpack "$f" "$OUT/test-classes" >/dev/null ;; esac
done

ASSETS=()
[ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")   # Robolectric reads assets from the .ap_
PKGS+=(hk.gov.elvador.wke.myke)   # the second R package that the points-of-interest screens use
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  "${RES[@]}" "${ASSETS[@]}" \
  -J "$GEN" --extra-packages "$EXTRA" \
  -F "$OUT/aapt/resources.ap_"
echo "android-res.sh: ${#MAIN[@]} AARs; R.java for the app + ${#PKGS[@]} library packages; $OUT/aapt/resources.ap_"
