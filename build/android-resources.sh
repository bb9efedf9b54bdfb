#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars, puts their classes on the class path
# (target/classes), and links the app's resources with theirs through Debian's aapt: R.java for
# the app and for every library package, and the resources .ap_ that Robolectric reads.
set -euo pipefail
target=target
framework=/usr/share/android-framework-res/framework-res.apk
unpacked=$target/aar-unpacked
rm -rf "$unpacked" "$target/generated-sources/r"
mkdir -p "$unpacked" "$target/classes" "$target/generated-sources/r"

res_args=(-S src/main/res)
packages=()
for aar in "$target"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$unpacked/$name
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/classes"
    for jar in "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        # Forms that aapt 10 rejects: <id name> in values, a format on android: attrs inside
        # declare-styleable, and forward @id references in layouts.
        find "$dir/res" -path '*/values*' -name '*.xml' -exec \
            perl -pi -e 's/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
                        s/<attr\s+format="[^"]*"\s+(name="android:[^"]*")/<attr $1/g;
                        s/(<attr\s+name="android:[^"]*")\s+format="[^"]*"/$1/g' {} +
        find "$dir/res" -path '*/layout*' -name '*.xml' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -I "$framework" "${res_args[@]}" -A src/main/assets \
    -J "$target/generated-sources/r" -F "$target/resources.ap_" --extra-packages "$extra"

mkdir -p "$target/classes/com/android/tools"
cat > "$target/classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$(pwd)/$target/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=com.cyletia.android.bluetube
EOF
