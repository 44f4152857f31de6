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
rm -rf "$target/kapt-src" "$target/committed-generated"
cd "$root/src/main/java"
find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||' | sort | while read -r f; do
  for e in "${excluded[@]}"; do
    case "$f" in "$e"|"$e"*/*|"${e%/}"/*) continue 2;; esac
  done
  case "$f" in
    *Factory.java|*_MembersInjector.java|*_HiltModules*.java|*_GeneratedInjector.java|*_ComponentTreeDeps.java)
      dest=committed-generated;;
    *) dest=kapt-src;;
  esac
  mkdir -p "$target/$dest/$(dirname "$f")"
  cp "$f" "$target/$dest/$f"
done
