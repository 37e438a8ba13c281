#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars, puts their classes beside the app's, and
# compiles the app's resources with theirs (aapt) into R and target/app.ap_, which Robolectric
# finds through test_config.properties.
set -e
t=target
res=(-S src/main/res)
pkgs=
mkdir -p $t/classes $t/generated-sources/r $t/test-classes/com/android/tools
for aar in $t/aars/*.aar; do
    d=${aar%.aar}
    rm -rf "$d" && mkdir "$d" && (cd "$d" && jar xf "../${aar##*/}")
    (cd $t/classes && jar xf "../aars/${d##*/}/classes.jar" && rm -rf META-INF)
    [ -d "$d/res" ] && res+=(-S "$d/res")
    pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
    --extra-packages "${pkgs#:}" -F $t/app.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<END
android_resource_apk=$PWD/$t/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.dorraro.master.royal.king.status.latest
END
