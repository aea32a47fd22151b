#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources) in the project's base dir, after
# maven-dependency-plugin:build-classpath wrote every AAR of the build to $T/aars.txt.
#  1. unzips each AAR; its classes.jar (and libs/*.jar) go into $T/classes, so that the
#     compiler, the test compiler and surefire all see them;
#  2. copies the app's res/ and takes each AAR's res/, fixing three aapt2-only idioms;
#  3. runs Debian's aapt (v1) once, against Debian's framework-res.apk (API 29): $T/app.ap_
#     (binary resources + manifest, for Robolectric) and R.java for the app package and for
#     every library package whose bytecode uses its own R (same ids everywhere).
set -eu
T=${1:-target}
EXTRA=${2:-}                                  # more packages that need an R, colon-separated
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FW" ] || { echo "needs: apt-get install aapt android-framework-res" >&2; exit 1; }

# up to date? (same arguments, and none of the inputs is newer than the last good run)
STAMP="$T/aar/.done"
if [ -f "$STAMP" ] && [ "$(cat "$STAMP")" = "$*" ] && [ -z "$(find pom.xml "$0" "$T/aars.txt" src/main/AndroidManifest.xml src/main/res \
      $( [ -d stubs/res ] && echo stubs/res) \
      $( [ -d src/main/assets ] && echo src/main/assets) -newer "$STAMP" 2>/dev/null | head -n 1)" ]; then
  echo "android-prep: up to date"; exit 0
fi

rm -rf "$T/aar" "$T/res" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/res" "$T/classes" "$T/generated-sources/r"

fix() {   # aapt2 accepts these, aapt v1 does not
  # <id name="x"/> -> <item type="id" name="x"/>;  format="..." on android: attrs -> dropped
  find "$1" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
    -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' {} +
  # forward references to ids declared later in the same file: "@id/x" -> "@+id/x"
  find "$1" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
}

cp -r src/main/res "$T/res/app"
fix "$T/res/app"
RES=(-S "$T/res/app")
if [ -d stubs/res ]; then cp -r stubs/res "$T/res/stubs"; fix "$T/res/stubs"; RES+=(-S "$T/res/stubs"); fi
ASSETS=(); [ -d src/main/assets ] && ASSETS+=(-A src/main/assets)
PKGS=$EXTRA
for aar in $(tr ':' ' ' < "$T/aars.txt"); do
  d="$T/aar/$(basename "$aar" .aar)"
  unzip -q -o "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$T/classes"
  done
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then fix "$d/res"; RES+=(-S "$d/res"); fi
  [ -n "$(ls -A "$d/assets" 2>/dev/null)" ] && ASSETS+=(-A "$d/assets")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  if [ -f "$d/classes.jar" ] && [ "$(unzip -p "$d/classes.jar" | grep -ac "${pkg//.//}/R\\$")" != 0 ]; then
    PKGS=${PKGS:+$PKGS:}$pkg
  fi
done

set -x
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -I "$FW" "${RES[@]}" "${ASSETS[@]}" \
  ${PKGS:+--extra-packages "$PKGS"} \
  -J "$T/generated-sources/r" -F "$T/app.ap_"
echo "$PKGS" > "$T/aar/.pkgs"
echo "$*" > "$STAMP"
