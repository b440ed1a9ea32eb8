#!/usr/bin/env bash
# Unpacks the AndroidX/Material AARs onto the class path and links their resources with the
# app's through aapt2, pinning every resource the app ships to the id that R.java gives it.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
R_JAVA=src/main/java/com/ixvodor/hidephonenumbercontact/R.java
rm -rf $T/aar $T/res-zips $T/generated-sources/r
mkdir -p $T/aar $T/res-zips $T/generated-sources/r $T/classes $T/test-classes/com/android/tools

unpack() { # $1 list file, $2 classes dir
    local aar name dir
    for aar in $(tr ':' ' ' < "$1"); do
        name=$(basename "$aar" .aar)
        dir=$T/aar/$name
        unzip -qo "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$2" -x 'META-INF/*'
        for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$2" -x 'META-INF/*'; done
        if [ "$2" = "$T/classes" ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            aapt2 compile --dir "$dir/res" -o "$T/res-zips/$name.zip"
            LIBS+=(-R "$T/res-zips/$name.zip")
            PACKAGES+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
        fi
    done
}
LIBS=()
PACKAGES=()
unpack $T/aars-main.txt $T/classes
unpack $T/aars-test.txt $T/test-classes

# Pinned ids: one line per R.java field, styles mapped back to their dotted names in res.
dotted=$(grep -rho '<style name="[^"]*"' src/main/res | sed 's/<style name="//;s/"//')
awk '/public static final class [a-z]+ \{/ {type=$5} /static final int [A-Za-z0-9_]+ = 0x7f/ {print type, $5, $7}' $R_JAVA |
while read -r type name id; do
    [ "$type" = styleable ] && continue
    if [ "$type" = style ]; then
        for d in $dotted; do [ "${d//./_}" = "$name" ] && name=$d; done
    fi
    echo "com.ixvodor.hidephonenumbercontacts:$type/$name = ${id%;}"
done > $T/stable-ids.txt

aapt2 compile --dir src/main/res -o $T/res-zips/app.zip
aapt2 link -o $T/resources.ap_ -I $FRAMEWORK --manifest src/main/AndroidManifest.xml \
    "${LIBS[@]}" -R $T/res-zips/app.zip --auto-add-overlay -A src/main/assets \
    --stable-ids $T/stable-ids.txt --custom-package com.ixvodor.hidephonenumbercontact \
    --java $T/generated-sources/r --extra-packages "$(IFS=:; echo "${PACKAGES[*]}")"
# Only the hand-written R.java is compiled for the app's own package.
rm -f $T/generated-sources/r/com/ixvodor/hidephonenumbercontact/R.java

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.ixvodor.hidephonenumbercontact
PROPS
