#!/bin/bash
# Android build steps that Maven lacks: unpack the AARs that maven-dependency-plugin copied to
# target/aars (their classes onto the class paths), then one aapt call over the app's resources and
# the AARs' resources, which writes every R class and the resource package that Robolectric reads.
# Usage: android-build.sh <framework-res.apk>
set -e
FRAMEWORK_RES=$1
T=target
rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/aar $T/classes $T/test-classes/com/android/tools $T/generated-sources/r

RES_ARGS=()
for aar in $T/aars/*.aar; do
    name=$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$T/aar/$name"
    # Robolectric's own AARs (androidx.test) belong on the test class path, the app's on the main one.
    case $name in androidx.*) out=$T/test-classes ;; *) out=$T/classes ;; esac
    for jar in "$T/aar/$name/classes.jar" "$T/aar/$name"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qqo "$jar" -d "$out"
    done
    if [ "$out" = "$T/classes" ] && [ -n "$(ls -A "$T/aar/$name/res" 2>/dev/null)" ]; then
        RES_ARGS+=(-S "$T/aar/$name/res")
    fi
done

rm -rf $T/classes/META-INF $T/test-classes/META-INF

aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${RES_ARGS[@]}" -A src/main/assets \
    -I "$FRAMEWORK_RES" -J $T/generated-sources/r -F $T/resources.ap_ \
    --extra-packages android.support.v7.recyclerview:android.support.compat:android.support.coordinatorlayout:android.support.mediacompat:de.hdodenhof.circleimageview:pl.droidsonroids.gif

# Robolectric's binary resource mode finds the package and manifest through this file.
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.talnelio.finger.language.dictionary
EOF
