#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources, after maven-dependency-plugin has copied
# every AAR to target/aar-files/<artifactId>.aar. Produces:
#   target/aars/<artifactId>/      each AAR unpacked (values XML patched for aapt 1)
#   target/generated-sources/r/    R.java for the app package and for every library package
#   target/resources.ap_           compiled resources + binary manifest (Robolectric's resource APK)
#   target/classes/                contents of every AAR's classes.jar and libs/*.jar
#   target/test-classes/com/android/tools/test_config.properties
set -euo pipefail
target=${1:?usage: android-res.sh <project.build.directory> <basedir>}
base=${2:?usage: android-res.sh <project.build.directory> <basedir>}
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
manifest=$base/src/main/AndroidManifest.xml
rdir=$target/generated-sources/r
pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -n 1; }

rm -rf "$target/aars" "$rdir"
mkdir -p "$target/aars" "$rdir" "$target/classes" "$target/test-classes/com/android/tools"

res_args=(-S "$base/src/main/res")   # first -S wins: app resources override libraries
packages=()
for aar in "$target"/aar-files/*.aar; do
  dir=$target/aars/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$target/classes"; fi
  done
  if [ -d "$dir/res" ]; then
    res_args+=(-S "$dir/res")
    # aapt 1 (Android 10) cannot read some aapt2-era syntax found in newer AARs:
    #  <id name="x"/>                         -> <item type="id" name="x"/>
    #  <attr format="..." name="android:x"/>  -> <attr name="android:x"/>  (format on a framework attr)
    #  <attr name="android:lStar"/>           -> removed (API 31 attr, unknown to API 29 framework-res)
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="android:lStar"[[:space:]]*/>##g' {} +
  fi
  # library classes reference their own <package>.R: need one for each AAR whose R.txt is non-empty
  if [ -s "$dir/R.txt" ]; then packages+=("$(pkg_of "$dir/AndroidManifest.xml")"); fi
done

packages+=(com.callalor.common com.jalnemex.widget)   # the app's own code reads R under these packages too
extra=$(printf '%s\n' "${packages[@]}" | grep . | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
  -M "$manifest" -I "$framework" -A "$base/src/main/assets" "${res_args[@]}" \
  --extra-packages "$extra" -J "$rdir" -F "$target/resources.ap_"

# androidx.core reads R.styleable.ColorStateListItem_android_lStar (removed above):
# alias it to the app-namespace lStar index of the same styleable.
grep -rlZ 'int ColorStateListItem_lStar = ' "$rdir" | xargs -0r grep -LZ 'ColorStateListItem_android_lStar' | xargs -0r sed -i -E \
  's/(public static final int ColorStateListItem_lStar = ([0-9]+);)/\1 public static final int ColorStateListItem_android_lStar = \2;/' || true

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$target/resources.ap_
android_custom_package=$(pkg_of "$manifest")
PROPS
