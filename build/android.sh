#!/usr/bin/env bash
# Called by Maven (generate-sources): unpacks the library AARs that target/aars holds, jetifies those still on the
# support library, puts their classes into target/classes, merges all res/ with aapt (R.java for the app and every
# library, plus the resources apk) and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/jetified" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/jetified" "$T/generated-sources/r" "$T/classes/com/android/tools"

# SmartRefreshLayout 2.0.5 is still built on the support library
jetify=()
for aar in "$T"/aars/refresh-*.aar; do
    jetify+=("$aar" "$T/jetified/$(basename "$aar")")
done
if [ ${#jetify[@]} -gt 0 ]; then
    mvn -q -f build/jetifier/pom.xml dependency:build-classpath -Dmdep.outputFile="$T/jetifier.cp"
    java -cp "$(cat "$T/jetifier.cp")" build/jetifier/Jetify.java "${jetify[@]}"
fi

res_args=() packages=()
for aar in "$T"/aars/*.aar; do
    if [ -f "$T/jetified/$(basename "$aar")" ]; then aar="$T/jetified/$(basename "$aar")"; fi
    dir="$T/aar/$(basename "$aar" .aar)"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -q -o "$jar" -x 'META-INF/*' -d "$T/classes" 2>/dev/null; fi
    done
    # material: only its classes, which SmartRefreshLayout links against; aapt v1 cannot merge its res/, which no
    # layout here uses
    if [ -d "$dir/res" ] && [[ "$dir" != */material-* ]]; then
        # aapt v1 does not know <id name="x"/>
        grep -rlZ '<id name=' "$dir/res" | xargs -0 -r sed -i -E 's#<id name="([^"]*)"[^/]*/>#<item type="id" name="\1"/>#g' || true
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -A src/main/assets -I "$FRAMEWORK" --extra-packages "$extra" -J "$T/generated-sources/r" -F "$T/resources.ap_"

cat > "$T/classes/com/android/tools/test_config.properties" <<PROPS
rm -rf "$T/aars"
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$T/resources.ap_
android_custom_package=com.bridelin.Android.HelloAndroid
PROPS
rm -rf "$T/aars"
