#!/usr/bin/env bash
# Run by the Maven build (generate-sources), from the project's root:
#  1. copies the sources of src/main/java, less those in build/excluded-sources.txt, and of stubs/java
#     to target/app-src;
#  2. unpacks the AARs (target/aar-files) and puts their classes on the class path, in target/classes;
#  3. builds the data assets (the SQLite databases) from src/main/data;
#  4. makes R and the resource apk with aapt, from the app's and the AARs' resources;
#  5. points Robolectric at the manifest and the resource apk.
set -euo pipefail
cd "$(dirname "$0")/.."
root=$(pwd)
target=$root/target
pkg=com.calderix.cantoneseguru
framework=/usr/share/android-framework-res/framework-res.apk

# 1. Sources
rm -rf "$target/app-src"
mkdir -p "$target/app-src"
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort \
  | { grep -vxF -f <(grep -v '^#' "$root/build/excluded-sources.txt" | sed '/^$/d') || true; } \
  | xargs -r cp --parents -t "$target/app-src")
# the stand-ins for outside code that can't be had (README lists them)
[ -d stubs/java ] && cp -r stubs/java/. "$target/app-src/"

# 2. Library classes (test-only AARs go to target/test-classes)
mkdir -p "$target/aars" "$target/test-aars" "$target/classes" "$target/test-classes"
for aar in "$target"/aar-files/*.aar "$target"/test-aar-files/*.aar; do
  dir=$(dirname "$aar")
  dir=${dir%-files}s/$(basename "$aar" .aar)
  [ -d "$dir" ] || unzip -qo "$aar" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' -d "$dir" || [ -d "$dir" ]
done
for dir in "$target"/aars/*/ "$target"/test-aars/*/; do
  name=$(basename "$dir")
  out=$target/classes
  case "$dir" in "$target"/test-aars/*) out=$target/test-classes ;; esac
  stamp=$out/.aar-$name
  [ -e "$stamp" ] && continue
  for jar in "$dir"classes.jar "$dir"libs/*.jar; do
    [ -f "$jar" ] || continue
    rm -rf "$target/jar-tmp"
    unzip -qo "$jar" -d "$target/jar-tmp"
    # module files of different libraries may share a name (core_release.kotlin_module)
    for module in "$target"/jar-tmp/META-INF/*.kotlin_module; do
      [ -f "$module" ] && mv "$module" "$target/jar-tmp/META-INF/$name-$(basename "$module")"
    done
    cp -r "$target/jar-tmp/." "$out/"
  done
  touch "$stamp"
done

# 3. Data assets
rm -rf "$target/assets"
mkdir -p "$target/assets"
[ -d src/main/assets ] && cp -r src/main/assets/. "$target/assets/"
for sql in src/main/data/*.sql; do
  [ -f "$sql" ] || continue
  db=$target/assets/$(basename "$sql" .sql).sl3
  sqlite3 "$db" < "$sql"
done

# 4. Resources. aapt 1 needs three rewrites of the libraries' resources:
#    <id name="x"/> in values becomes <item type="id" name="x"/>; a forward "@id/ in layouts becomes "@+id/;
#    and an android: attr in a declare-styleable loses its format.
rm -rf "$target/aar-res"
mkdir -p "$target/aar-res"
resdirs=(-S "$root/src/main/res")
packages=()
for dir in "$target"/aars/*/; do
  name=$(basename "$dir")
  [ -d "$dir/res" ] || continue
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  cp -r "$dir/res" "$target/aar-res/$name"
  find "$target/aar-res/$name" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr[^>]*name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
    -e 's#<attr[[:space:]]+format="[^"]*"[[:space:]]+(name="android:[^"]*")#<attr \1#g' {} +
  find "$target/aar-res/$name" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
  resdirs+=(-S "$target/aar-res/$name")
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -vx "$pkg" | paste -sd: -)
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${resdirs[@]}" -A "$target/assets" \
  -I "$framework" -J "$target/app-src" --extra-packages "$extra" \
  -F "$target/resources.ap_"

# 5. Robolectric
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=$pkg
EOF
