#!/usr/bin/env bash
# Build step, run by Maven in generate-sources (pom.xml, exec-maven-plugin):
#  1. converts the android.support libraries to androidx (build/Jetify.java);
#  2. unpacks every AAR: its classes onto the class path (target/classes), its res/ to aapt;
#  3. mends three things Debian's aapt 1 can't read in library res;
#  4. runs aapt: R.java for every R package the code and the libraries use, and the resources
#     package Robolectric loads (named in com/android/tools/test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes $T/aar-classes $T/aar-test-classes $T/aar $T/res-lib $T/generated-sources/r

java -cp "$T/build-tools/*" build/Jetify.java 2>/dev/null $T/jetify-in $T/jetified
cp $T/jetified/arouter-compiler-*.jar $T/processor/arouter-compiler.jar
(cd $T/processor && ls *.jar | grep -v '^all' | sed "s|^|$PWD/|" | paste -sd: > classpath.txt)
# one jar for javac's -processorpath (pom.xml)
if [ ! -f $T/processor/all.jar ] || [ $T/processor/arouter-compiler.jar -nt $T/processor/all.jar ]; then
  rm -rf $T/processor/all && mkdir -p $T/processor/all
  for j in $T/processor/*.jar; do [ "$(basename $j)" = all.jar ] || unzip -qo "$j" -d $T/processor/all; done
  (cd $T/processor/all && rm -f META-INF/*.SF META-INF/*.RSA META-INF/*.DSA && zip -qr ../all.jar .)
fi

packages=""
for a in $T/aar-files/*.aar $T/jetified/*.aar; do
  name=$(basename "$a" .aar)
  dir=$T/aar/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$a" -d "$dir"
    dest=$T/aar-classes
    case "$name" in monitor-*) dest=$T/aar-test-classes ;; esac
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$dest" -x 'META-INF/*' 2>/dev/null || true
    done
    if [ -d "$dir/res" ]; then
      rm -rf $T/res-lib/$name && cp -r "$dir/res" $T/res-lib/$name
      python3 build/fix_res.py $T/res-lib/$name
    fi
    touch "$dir/.done"
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages="$packages:$pkg"
done

cp -r $T/aar-classes/. $T/classes/
cp -r $T/aar-test-classes/. $T/test-classes/

# R packages the project's code imports (besides the manifest's own)
for p in com.jallevio.product com.android.order com.jallevio.uikit com.android.hw.vmalldata \
         com.android.hw.address com.jallevio.login com.jallevio.personalcenter com.jallevio.message \
         com.android.vmallpay com.example.vmallcommonkit com.android.logmaker; do
  packages="$packages:$p"
done

res_args=(-S src/main/res)
for d in $T/res-lib/*; do res_args+=(-S "$d"); done
mkdir -p src/main/res
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${res_args[@]}" -A src/main/assets -I $FRAMEWORK \
  -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "${packages#:}"

mkdir -p $T/classes/com/android/tools
cat > $T/classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.dorbebex.global
PROPS
