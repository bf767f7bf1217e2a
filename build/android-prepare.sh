#!/usr/bin/env bash
# Called by maven-antrun-plugin in generate-sources:
#   android-prepare.sh <project.build.directory> <java executable> <manifest-merger class path>
#  1. unzips every AAR that maven-dependency-plugin copied to target/aar/{main,test}-files
#  2. extracts each AAR's classes.jar and libs/*.jar into target/classes (test-only AARs: target/test-classes)
#  3. merges src/main/AndroidManifest.xml with every main AAR's manifest -> target/AndroidManifest.xml
#  4. runs aapt on src/main/res + every main AAR's res/: target/resources.ap_ and R.java for the app
#     package, for com.torvelio.base and for every AAR's manifest package (target/generated-sources/r)
set -euo pipefail
T="$1"
JAVA="$2"
MERGER_CP="$3"
B="$(cd "$(dirname "$0")/.." && pwd)"
APP_PKG=com.zd.wisetrade
IN_APP_PKGS=(com.torvelio.base)              # packages inside the app that import their own R
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FRAMEWORK" ] || {
  echo "android-prepare.sh: run 'apt-get install -y aapt android-framework-res' first" >&2; exit 1; }

unpack() {   # $1 = files dir, $2 = unpack dir, $3 = classes dir
  rm -rf "$2"; mkdir -p "$2" "$3"
  [ -d "$1" ] || return 0
  for f in "$1"/*.aar; do
    [ -e "$f" ] || continue
    local d="$2/$(basename "$f" .aar)"
    unzip -q -o "$f" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -d "$3"; fi
    done
  done
  rm -f "$3/META-INF/MANIFEST.MF"
}
unpack "$T/aar/main-files" "$T/aar/main" "$T/classes"

# aapt v1 rejects three AAPT2-era idioms found in newer AARs; rewrite them in the unpacked copies
# (never in ~/.m2):
#  <id name="x"/>                        -> <item type="id" name="x"/>  (lifecycle 2.3.1, savedstate 1.1.0)
#  <attr name="android:x" format="..."/> -> <attr name="android:x"/>    (constraintlayout 2.0.4 / 2.1.4)
#  "@id/x" before its "@+id/x" (layout)  -> "@+id/x"                    (material 1.4.0 layouts)
find "$T/aar/main" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r perl -0pi -e '
  s{<id(\s+name="[^"]*")\s*/>}{<item type="id"$1/>}g;
  s{<id(\s+name="[^"]*")\s*>\s*</id>}{<item type="id"$1/>}g;
  s{(<attr\b[^>]*?)\s+format="[^"]*"([^>]*?\bname="android:[^"]*")}{$1$2}g;
  s{(<attr\b[^>]*?\bname="android:[^"]*"[^>]*?)\s+format="[^"]*"}{$1}g;
'
find "$T/aar/main" \( -path '*/res/layout*' -o -path '*/res/xml*' \) -name '*.xml' -print0 \
  | xargs -0 -r perl -pi -e 's{"\@id/}{"\@+id/}g'

unpack "$T/aar/test-files" "$T/aar/test" "$T/test-classes"

RES_ARGS=(-S "$B/src/main/res")              # aapt: the first -S wins on duplicates, so app first
PKGS=("${IN_APP_PKGS[@]}")
rm -rf "$T/merged-assets"; mkdir -p "$T/merged-assets"
[ -d "$B/src/main/assets" ] && cp -r "$B/src/main/assets/." "$T/merged-assets/"
for d in "$T"/aar/main/*/; do
  d="${d%/}"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "$d/res"); fi
  if [ -d "$d/assets" ]; then cp -rn "$d/assets/." "$T/merged-assets/"; fi
  pkg=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*[[:space:]]package="\([^"]*\)".*/\1/p')
  # an AAR whose R.txt exists but is empty references no R class: no R.java for it
  if [ -f "$d/R.txt" ] && [ ! -s "$d/R.txt" ]; then continue; fi
  if [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ]; then PKGS+=("$pkg"); fi
done
LIB_MANIFESTS=$(ls "$T"/aar/main/*/AndroidManifest.xml | paste -sd: -)
"$JAVA" -cp "$MERGER_CP" com.android.manifmerger.Merger \
  --main "$B/src/main/AndroidManifest.xml" --libs "$LIB_MANIFESTS" \
  --property PACKAGE="$APP_PKG" --out "$T/AndroidManifest.xml"
[ -s "$T/AndroidManifest.xml" ] || { echo "android-prepare.sh: manifest merge failed" >&2; exit 1; }

EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)

rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M "$T/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  "${RES_ARGS[@]}" \
  -A "$T/merged-assets" \
  -J "$T/generated-sources/r" \
  --extra-packages "$EXTRA" \
  --output-text-symbols "$T" \
  -F "$T/resources.ap_"
echo "android-prepare.sh: $(( ${#RES_ARGS[@]} / 2 )) res dirs, R for $APP_PKG:$EXTRA"
