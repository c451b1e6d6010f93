#!/bin/bash
# Run by Maven (generate-sources). $1: jetifier class path. Unpacks target/aar/*.aar (from dependency:copy),
# jetifies the android.support ones, puts their classes on the class path, links all res/ with aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
# Up to date: nothing that goes into the resources changed since the last link.
[ -f target/android/resources.ap_ ] && [ -f target/test-classes/com/android/tools/test_config.properties ] \
  && [ -z "$(find src/main/res src/main/AndroidManifest.xml build pom.xml -newer target/android/resources.ap_ | head -1)" ] && exit 0
T=target/android
R=target/generated-sources/r
rm -rf $T $R
mkdir -p $T/aar $T/ids/values $T/assets $R target/classes target/test-classes/com/android/tools
[ -d target/jet ] || { java -cp "$1" build/Jetify.java target/jet.tmp target/aar/io.github.scwang90.*.aar target/aar/com.readystatesoftware.chuck.*.aar; mv target/jet.tmp target/jet; }
[ -d src/main/assets ] && cp -r src/main/assets/. $T/assets/
APP=$(grep -o 'package="[^"]*"' src/main/AndroidManifest.xml | head -1 | cut -d'"' -f2)
S=() P=()
for f in target/aar/*.aar; do
  n=$(basename $f .aar) d=$T/aar/$n
  [ -f target/jet/$n.aar ] && f=target/jet/$n.aar
  unzip -qo $f -d $d
  o=target/classes; [[ $n == androidx.test.* ]] && o=target/test-classes
  for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && unzip -qo $j -d $o; done
  [[ $n == androidx.test.* ]] && continue
  [ -d $d/assets ] && cp -r $d/assets/. $T/assets/
  p=$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | head -1 | cut -d'"' -f2)
  perl -0777 -ne 'print "$&\n" while /<(activity|provider|service|receiver)\b[^>]*?(\/>|>.*?<\/\1>)/sg' $d/AndroidManifest.xml \
    | sed "s/android:name=\"\./android:name=\"$p./" >> $T/components.xml
  [ -n "$(find $d/res -type f 2>/dev/null)" ] || continue
  find $d/res -path '*/values*/*.xml' -exec perl -pi -e 's#<id name=("[^"]*")\s*/>#<item type="id" name=$1/>#g; s{<attr\b[^>]*name="android:[^>]*>}{$&=~s/\sformat="[^"]*"//r}ge' {} +
  S+=(-S $d/res) P+=($p)
done
{ echo '<resources>'; grep -rhoE '@\+?id/\w+' src/main/res $T/aar/*/res | sed 's#.*/##' | sort -u | sed 's#.*#<item type="id" name="&"/>#'; echo '</resources>'; } > $T/ids/values/ids.xml
perl -0pe 'BEGIN { local $/; open F, "'$T/components.xml'"; $c = <F> } s#</application>#$c</application>#' src/main/AndroidManifest.xml \
  | sed "s/\${applicationId}/$APP/g" > $T/AndroidManifest.xml
out=$(aapt package -f -m --auto-add-overlay -M $T/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${S[@]}" -S $T/ids -A $T/assets -J $R -F $T/resources.ap_ --extra-packages $(IFS=:; echo "${P[*]}") 2>&1) \
  && ! grep -qi error <<<"$out" || { echo "$out"; echo "aapt failed"; exit 1; }
cat > target/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/$T/AndroidManifest.xml
android_merged_resources=$PWD/src/main/res
android_merged_assets=$PWD/$T/assets
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$APP
P
