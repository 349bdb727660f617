#!/bin/bash
# Runs in generate-sources, from the project's root. Puts the compiled set (sources.txt) in
# target/selected, the unpacked AARs' classes in target/classes, and links the app's resources with
# the AARs' through Debian's aapt: R for com.evmelin.android, app and each AAR package, and the
# resource package that Robolectric loads.
set -euo pipefail
FRAMEWORK=${1:-/usr/share/android-framework-res/framework-res.apk}
T=target
mkdir -p $T/classes && rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r

# The compiled set.
rm -rf $T/selected && mkdir -p $T/selected
{ grep -v '^\s*\(#\|$\)' sources.txt || true; } | tar -C src/main/java -cf - -T - | tar -C $T/selected -xf -

# The AARs that maven-dependency-plugin copied, unpacked once, and their classes.
if [ "$(find $T/aar-files -name '*.aar' | sort)" != "$(cat $T/aar.stamp 2>/dev/null)" ]; then
  rm -rf $T/aar
  find $T/aar-files -name '*.aar' | while read -r aar; do
    dir=$T/aar/$(dirname "${aar#$T/aar-files/}")
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    find "$dir" -name '*.jar' | while read -r jar; do
      unzip -qo "$jar" -d $T/classes -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*' 2>/dev/null || true
    done
  done
  find $T/aar-files -name '*.aar' | sort > $T/aar.stamp
fi

# AAR resources. aapt knows Android 10's attributes only: newer ones are dropped from the copies.
rm -rf $T/aar-res && mkdir -p $T/aar-res
resdirs=()
for manifest in $(find $T/aar -name AndroidManifest.xml | sort); do
  dir=$(dirname "$manifest")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    copy=$T/aar-res/$(echo "${dir#$T/aar/}" | tr '/' '_')
    cp -r "$dir/res" "$copy"
    resdirs+=(-S "$copy")
  fi
done
python3 build/aar-res.py $T/aar-res "$FRAMEWORK"
resdirs+=(-S $T/aar-res/zz-compat)

python3 build/merge-manifest.py src/main/AndroidManifest.xml $T/AndroidManifest.xml $(find $T/aar -name AndroidManifest.xml | sort)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M $T/AndroidManifest.xml -S src/main/res "${resdirs[@]}" \
  -I "$FRAMEWORK" -J $T/generated-sources/r -F $T/resources.ap_ --output-text-symbols $T \
  --custom-package com.evmelin.android --extra-packages app > $T/aapt.log 2>&1 \
  || { grep -v 'nothing matches overlay' $T/aapt.log; exit 1; }
python3 build/r-classes.py $T/generated-sources/r $T/R.txt $(find $T/aar -name AndroidManifest.xml -printf '%h\n' | sort)

# Where Robolectric finds the merged manifest and the linked resources.
mkdir -p $T/classes/com/android/tools
cat > $T/classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/$T/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.evmelin.android
PROPS
