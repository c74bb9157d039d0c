#!/bin/bash
# Unpacks the AARs in target/aar: their jars into target/classes; aapt makes R.java and resources.ap_ from all res.
set -e
cd target
mkdir -p classes generated-sources/r
S=() A=() P=
[ -d ../src/main/assets ] && A+=(-A ../src/main/assets)
for a in aar/*.aar; do
  d=${a%.aar}; rm -rf $d; unzip -qo $a -d $d
  for j in $d/classes.jar $d/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d classes; done
  [ -d $d/assets ] && A+=(-A $d/assets)
  [ -d $d/res ] || continue
  S+=(-S $d/res)
  [ -s $d/R.txt ] && P+=:$(grep -o '[[:space:]]package="[^"]*"' $d/AndroidManifest.xml | head -1 | cut -d'"' -f2)
  # aapt2-only syntax that aapt 1 rejects: <id name=../>, redefining android: attrs with a format, forward @id/ refs
  find $d/res -name '*.xml' -exec sed -i -E 's/<id name=/<item type="id" name=/g; s/<attr format="[^"]*" name="android:/<attr name="android:/g; s#"@id/#"@+id/#g' {} +
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${S[@]}" "${A[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages ${P#:} -J generated-sources/r -F resources.ap_
