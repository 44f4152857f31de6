#!/usr/bin/env bash
# Before kapt: the packaged database, the resources (R, resources.apk) and the sources to compile.
# Usage: prepare.sh TARGET (the app module's target folder).
set -euo pipefail
target=$1
root=$(cd "$(dirname "$0")/.." && pwd)

# The database ships as SQL text; SQLiteAssetHelper copies assets/databases/app.db on first use.
mkdir -p "$target/assets/databases"
rm -f "$target/assets/databases/app.db"
sqlite3 "$target/assets/databases/app.db" < "$root/src/main/sql/app.sql"

# The older screens' bold font (fonts/Roboto-Bold.ttf): the machine's DejaVu Sans Bold stands in.
mkdir -p "$target/assets/fonts"
cp /usr/share/fonts/truetype/dejavu/DejaVuSans-Bold.ttf "$target/assets/fonts/Roboto-Bold.ttf"

python3 "$root/tools/resources.py" "$root" "$target" "$root/aars/target/aar"

# Robolectric reads the resources, assets and manifest from here.
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.apk
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.belbelio.edu.toeiclistening
PROPS

# kapt sees the sources without the committed Dagger/Hilt outputs (finish-kapt.sh adds them after).
mapfile -t excluded < <(grep -v '^#' "$root/tools/excluded.txt" | grep .)
listed() {
  for e in "${excluded[@]}"; do
    case "$1" in "$e"|"$e"*/*|"${e%/}"/*) return 0;; esac
  done
  return 1
}
rm -rf "$target/kapt-src" "$target/committed-generated"
cd "$root/src/main/java"
find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||' | sort | while read -r f; do
  if listed "$f"; then continue; fi
  case "$f" in
    *Factory.java|*_MembersInjector.java|*_HiltModules*.java|*_GeneratedInjector.java|*_ComponentTreeDeps.java)
      dest=committed-generated;;
    *) dest=kapt-src;;
  esac
  mkdir -p "$target/$dest/$(dirname "$f")"
  cp "$f" "$target/$dest/$f"
done

# A test of a file not built yet waits with it: the list applies to src/test/java too.
rm -rf "$target/test-src"
cd "$root/src/test/java"
find . -type f | sed 's|^\./||' | while read -r f; do
  if listed "$f"; then continue; fi
  mkdir -p "$target/test-src/$(dirname "$f")"
  cp "$f" "$target/test-src/$f"
done
