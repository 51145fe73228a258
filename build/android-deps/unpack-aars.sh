#!/bin/bash
# Unpacks each AAR in $1/aars: its classes (and libs/*.jar) into $1/classes, its res into
# $1/aar/<name>/res for aapt, and writes $1/aar-packages.txt (the packages whose R aapt must make)
# and $1/aar-manifests.txt (the manifests to merge into the app's).
set -e
target=$1
rm -rf "$target/aar"
mkdir -p "$target/aar" "$target/classes"
: > "$target/aar-packages.txt"
: > "$target/aar-manifests.txt"
for aar in "$target"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$target/aar/$name"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 2>/dev/null || true
    done
    if [ -d "$dir/res" ]; then
        # This aapt rejects <id name="x"/> in values files; <item type="id" name="x"/> is the same.
        find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' {} +
    fi
    if [ -s "$dir/R.txt" ] && grep -q package= "$dir/AndroidManifest.xml"; then
        sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1 >> "$target/aar-packages.txt"
    fi
    echo "$dir/AndroidManifest.xml" >> "$target/aar-manifests.txt"
done
# Robolectric's own AARs: classes only, for the tests' class path.
mkdir -p "$target/robolectric-classes"
for aar in "$target"/test-aars/*.aar; do
    unzip -p "$aar" classes.jar > "$target/test-aar-classes.jar"
    unzip -q -o "$target/test-aar-classes.jar" -d "$target/robolectric-classes" -x 'META-INF/*' 2>/dev/null || true
done
rm -f "$target/test-aar-classes.jar"
