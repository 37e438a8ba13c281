#!/usr/bin/env bash
# Unpacks the AARs that Maven copied: the app's (target/aars) go beside the app's classes and
# their resources are compiled with the app's (aapt) into R and target/app.ap_, which Robolectric
# finds through test_config.properties; the tests' own (target/test-aars) go beside the tests.
set -e
t=$PWD/target
res=(-S src/main/res)
pkgs=
mkdir -p $t/classes $t/generated-sources/r $t/test-classes/com/android/tools
unpack() { # an AAR, then where its classes go; leaves d at its unpacked folder
    d=${1%.aar}
    rm -rf "$d" && mkdir "$d" && (cd "$d" && jar xf "$1")
    (cd "$2" && jar xf "$d/classes.jar" && rm -rf META-INF)
}
for aar in $t/test-aars/*.aar; do
    unpack "$aar" $t/test-classes
done
for aar in $t/aars/*.aar; do
    unpack "$aar" $t/classes
    [ -d "$d/res" ] && res+=(-S "$d/res")
    pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
    --extra-packages "${pkgs#:}" -F $t/app.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<END
android_resource_apk=$t/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.dorraro.master.royal.king.status.latest
END
