#!/usr/bin/env bash
# Unpacks each AAR in TARGET/aar into TARGET/aar/<name>/ and merges its classes.jar and libs/*.jar
# into TARGET/classes, so that this module's output is every library's code. The test AARs in
# TARGET/test-aar go to TARGET/test-aar/classes the same way.
set -euo pipefail
target=$1
unpack() {
  cd "$1"
  for aar in *.aar; do
    name=${aar%.aar}
    rm -rf "$name" && mkdir "$name" && unzip -q -o "$aar" -d "$name"
    # Where an android.support AAR repeats a class of its androidx successor, the androidx one stays.
    keep=-o; if grep -q 'package="android\.support' "$name/AndroidManifest.xml"; then keep=-n; fi
    for jar in "$name"/classes.jar "$name"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q $keep "$jar" -d "$2"; fi
    done
  done
  rm -f "$2"/META-INF/*.SF "$2"/META-INF/*.RSA "$2"/META-INF/*.DSA
}
unpack "$target/aar" "$target/classes"
unpack "$target/test-aar" "$target/test-aar/classes"
