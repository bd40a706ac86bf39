#!/usr/bin/env bash
# Android build steps that Maven has no plugin for; run by maven-antrun-plugin in generate-sources.
# 1. Unpacks every AAR that maven-dependency-plugin copied to target/aar/files into target/aar/NAME,
#    and puts its classes.jar onto the class path (androidx.test's monitor onto the test class path).
# 2. Runs Debian's aapt over the manifest, src/main/res and the AARs' res dirs: R.java for the app
#    and for the library packages, and the resources .ap_ that Robolectric loads.
# 3. Writes com/android/tools/test_config.properties, where Robolectric finds those resources.
set -euo pipefail
base=$1; target=$base/target; aars=$target/aar
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
res_args=()
for aar in "$aars"/files/*.aar; do
  name=$(basename "$aar" .aar); dir=$aars/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"; (cd "$dir" && jar xf "$aar")
    case "$name" in androidx.test.*) dest=$target/test-classes ;; *) dest=$target/classes ;; esac
    [ -f "$dir/classes.jar" ] && (cd "$dest" && jar xf "$dir/classes.jar")
  fi
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
done
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages android.support.v7.appcompat:android.support.design:android.support.compat:android.support.coordinatorlayout:android.support.v7.recyclerview:android.support.transition:android.support.v7.cardview \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.brarelia.mobileseftyalarm
PROPS
