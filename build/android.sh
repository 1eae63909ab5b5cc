#!/usr/bin/env bash
# Joins the AAR libraries to the build: their classes go into target/classes, their resources are
# linked with the app's by Debian's aapt, which writes R.java for the app and for each library and
# the resource apk that Robolectric loads through com/android/tools/test_config.properties.
# Usage (from pom.xml, in the project's root): build/android.sh framework-res.apk
set -euo pipefail
framework=$1
root=$(pwd)
target=$root/target
rm -rf "$target/aar" "$target/generated-sources/r"
mkdir -p "$target/aar" "$target/classes" "$target/generated-sources/r" \
    "$target/test-classes/com/android/tools"

res_args=(-S "$root/src/main/res")
packages=()
for aar in "$target"/aars/*.aar; do
    dir=$target/aar/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$dir"
    if [[ -f $dir/classes.jar ]]; then
        unzip -q -o "$dir/classes.jar" -d "$target/classes"
    fi
    if [[ -d $dir/res ]] && [[ -n $(ls -A "$dir/res") ]]; then
        # aapt 1 can't read <id name="..."/> in values files.
        find "$dir/res" -name '*.xml' -path '*values*' \
            -exec sed -i 's/<id name="\([^"]*\)"\/>/<item type="id" name="\1"\/>/g' {} +
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M "$root/src/main/AndroidManifest.xml" "${res_args[@]}" -A "$root/src/main/assets" \
    -I "$framework" -J "$target/generated-sources/r" --extra-packages "$extra" \
    -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=br.sp.metro.map
PROPS
