#!/bin/bash
# Android's build steps that Maven lacks, run by the app module at generate-sources:
# merges the libraries' manifests into the app's, has aapt compile the resources against Debian's
# framework-res.apk into target/resources.ap_ and write the R classes, and writes Robolectric's
# test_config.properties so tests and runs use that resource package.
set -e
app=$(cd "$1" && pwd)
root=$(dirname "$app")
target=$app/target
deps=$root/build/android-deps/target
package=com.aldario.yourappstudio.wearebrave
mkdir -p "$target/generated-sources/r" "$target/test-classes/com/android/tools"

python3 - "$root/src/main/AndroidManifest.xml" "$target/AndroidManifest.xml" "$package" $(cat "$deps/aar-manifests.txt") <<'PY'
import sys, xml.etree.ElementTree as ET
A = '{http://schemas.android.com/apk/res/android}'
ET.register_namespace('android', A[1:-1])
source, out, package, libraries = sys.argv[1], sys.argv[2], sys.argv[3], sys.argv[4:]
manifest = ET.parse(source).getroot()
application = manifest.find('application')
names = {e.get(A + 'name') for e in application}
permissions = {e.get(A + 'name') for e in manifest.findall('uses-permission')}
for path in libraries:
    library = ET.fromstring(open(path).read().replace('${applicationId}', package))
    for permission in library.findall('uses-permission'):
        if permission.get(A + 'name') not in permissions:
            permissions.add(permission.get(A + 'name'))
            manifest.insert(0, permission)
    for component in library.findall('application/*'):
        if component.get(A + 'name') not in names:
            names.add(component.get(A + 'name'))
            application.append(component)
ET.ElementTree(manifest).write(out, encoding='utf-8', xml_declaration=True)
PY

libraryRes=()
for res in "$deps"/aar/*/res; do
    [ -n "$(ls -A "$res")" ] && libraryRes+=(-S "$res")
done
aapt package -f -m --auto-add-overlay \
    -M "$target/AndroidManifest.xml" \
    -S "$root/src/main/res" "${libraryRes[@]}" \
    -A "$root/src/main/assets" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" \
    -F "$target/resources.ap_" \
    --extra-packages "com.aldario.a35.a35logger:$(paste -sd: "$deps/aar-packages.txt")"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$target/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=$package
PROPS
