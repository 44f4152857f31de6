#!/usr/bin/env bash
# After kapt: the committed Dagger/Hilt outputs are the code, so kapt's own copies of them go and the
# committed ones join the sources. Usage: finish-kapt.sh TARGET.
set -euo pipefail
target=$1
root=$(cd "$(dirname "$0")/.." && pwd)
kapt_out="$target/generated-sources/kapt/compile"
cd "$root/src/main/java"
find . -type f | sed 's|^\./||' | while read -r f; do
  rm -f "$kapt_out/$f"
done
if [ -d "$target/committed-generated" ]; then
  cp -r "$target/committed-generated/." "$target/kapt-src/"
fi
