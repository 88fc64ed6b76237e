#!/usr/bin/env bash
# Android part of the Maven build (called by exec-maven-plugin in generate-sources).
# 1. Unpacks the AARs that maven-dependency-plugin copied to target/aar (target/aar-test for the
#    tests): their classes.jar and libs/*.jar go into target/aar-classes, which the pom puts on
#    every class path (target/test-classes for the tests).
# 2. Runs Debian aapt over src/main/res and the AARs' res/ (copies, with the three text rewrites
#    this aapt needs) against the framework-res.apk of Debian's android-framework-res: R.java for
#    the app and every library package, and the resource APK that Robolectric loads.
set -euo pipefail
base=$1
target=$2
framework=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

unpack() { # unpack <dir of .aar files> <classes output>
    local dir=$1 out=$2 aar name
    mkdir -p "$out"
    for aar in "$dir"/*.aar; do
        name=$(basename "$aar" .aar)
        [ -f "$out/.$name" ] && continue
        rm -rf "${dir:?}/$name" && mkdir -p "$dir/$name"
        unzip -q -o "$aar" 'classes.jar' 'AndroidManifest.xml' 'res/*' 'libs/*' -d "$dir/$name" 2>/dev/null || true
        for jar in "$dir/$name"/classes.jar "$dir/$name"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d "$out" -x 'META-INF/MANIFEST.MF' 2>/dev/null || true
        done
        if [ -d "$dir/$name/res" ]; then
            find "$dir/$name/res" -path '*/values*/*.xml' -exec sed -i -E \
                -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
                -e 's#<attr format="[^"]*" name="(android:[^"]+)"\s*/>#<attr name="\1"/>#g' {} +
            find "$dir/$name/res" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
        fi
        touch "$out/.$name"
    done
}

unpack "$target/aar" "$target/aar-classes"
[ -d "$target/aar-test" ] && unpack "$target/aar-test" "$target/test-classes"

res_args=(-S "$base/src/main/res")
packages=()
for dir in "$target"/aar/*/; do
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    if [ -f "$dir/AndroidManifest.xml" ]; then
        packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
# A library package whose R the first commit already holds (src/main/java/androidx/**/ktx/R.java)
# keeps that one.
extra=$(printf '%s\n' "${packages[@]}" | sort -u | while read -r pkg; do
    [ -f "$base/src/main/java/${pkg//.//}/R.java" ] || echo "$pkg"; done | paste -sd: -)

rm -rf "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r" "$target/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" \
    -I "$framework" -J "$target/generated-sources/r" --extra-packages "$extra" \
    -F "$target/app-resources.apk"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/app-resources.apk
android_custom_package=com.alrobex.dating
PROPS
