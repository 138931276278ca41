#!/bin/sh
# Build step run by Maven (exec-maven-plugin, process-sources): unpacks the AARs that
# maven-dependency-plugin copied to target/aars, puts their classes in target/classes, and packs the
# app's resources and assets with theirs through Debian's aapt into target/app.ap_ and R classes.
set -e
T=target
rm -rf $T/aar $T/gen
mkdir -p $T/aar $T/gen $T/classes
RES=""
PKGS=""
for f in $T/aars/*.aar; do
    d=$T/aar/$(basename "$f" .aar)
    unzip -qo "$f" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes
    if [ -d "$d/res" ]; then
        # aapt v1 can't read <id name=, format on android: attrs, or forward @id/ references.
        find "$d/res" -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' \
            -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' -e 's/"@id\//"@+id\//g' {} +
        RES="$RES -S $d/res"
        PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -J $T/gen --extra-packages "${PKGS#:}" -F $T/app.ap_
javac -nowarn -d $T/classes $(find $T/gen -name R.java)
