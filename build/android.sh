#!/usr/bin/env bash
# Android part of the Maven build (called by exec-maven-plugin with the target folder).
# 1. merges each unpacked AAR's classes into target/classes (Maven puts no AAR on a class path);
# 2. links src/main/res with the AARs' res by Debian's aapt: R for the app, the library and each
#    AAR package, and the resource apk that Robolectric reads through test_config.properties;
# 3. builds the native stand-in stubs/native with gcc into target/native.
set -euo pipefail
target=$1
framework=$2
root=$(cd "$(dirname "$0")/.." && pwd)
classes=$target/classes
gen=$target/generated-sources/r
mkdir -p "$classes/com/android/tools" "$gen" "$target/native"

res_args=(-S "$root/src/main/res")
packages=com.jallevio.moreapp
for file in "$target"/aar/*.aar; do
    aar=${file%.aar}
    [ -d "$aar" ] || unzip -qo "$file" -d "$aar"
    [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d "$classes"
    for jar in "$aar"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"
    done
    if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
        res_args+=(-S "$aar/res")
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
        packages=$packages:$pkg
    fi
done

assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
rm -rf "$gen" && mkdir -p "$gen"
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -J "$gen" -M "$root/src/main/AndroidManifest.xml" "${res_args[@]}" \
    "${assets[@]}" --extra-packages "$packages" \
    -I "$framework" -F "$target/resources.ap_"
echo "android_resource_apk=$target/resources.ap_" > "$classes/com/android/tools/test_config.properties"

jdk=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
gcc -shared -fPIC -O2 -I"$jdk/include" -I"$jdk/include/linux" \
    -o "$target/native/libjallevio-auth.so" "$root"/stubs/native/*.c
