#!/bin/bash
# Unzips each AAR's classes into target/classes and builds R and the resource APK with aapt.
set -e
cd "$(dirname "$0")/.."
T=${1:-$PWD/target}; A=$T/aar
mkdir -p $T/classes $T/generated-sources/r $T/res-work
for f in $A/*.aar; do d=${f%.aar}; mkdir -p $d; unzip -qo $f -d $d; done
for d in $A/*/; do
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $T/classes
  for j in $d/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
done
# SmartRefreshLayout's classes still name the old support library: point them at androidx
python3 build/jetify.py $T/classes $A/refresh-*/classes.jar
rm -rf $T/res-work/*; S=""; P=""
for d in $A/*/; do
  [ -d $d/res ] || continue
  n=$(basename $d); cp -r $d/res $T/res-work/$n
  S="$S -S $T/res-work/$n"
  P="$P:$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2)"
done
# aapt (Android 10) reads aapt2-era resources once these are rewritten
sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g; s#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g; s#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g; /<attr name="android:lStar"\/>/d' $T/res-work/*/values*/*.xml
find $T/res-work -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
T=$T python3 - <<'PY'
import glob,re,os
for f in glob.glob(os.environ['T']+'/res-work/*/values*/*.xml'):
    s=open(f).read()
    def fix(m):
        seen=set(); out=[]
        for a in re.split(r'(?=<attr )',m.group(0)):
            mm=re.match(r'<attr name="(android:[^"]+)"\s*/>',a)
            if mm and mm.group(1) in seen: a=a[mm.end():]
            elif mm: seen.add(mm.group(1))
            out.append(a)
        return ''.join(out)
    s2=re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>',fix,s,flags=re.S)
    if s2!=s: open(f,'w').write(s2)
PY
aapt package -f -m -J $T/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets $S --auto-add-overlay --extra-packages ${P#:} -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_
# give android:lStar (0x01010647, API 31) back to core's ColorStateListItem, which aapt of Android 10 cannot know
T=$T python3 - <<'PY'
import glob,re,os
for f in glob.glob(os.environ['T']+'/generated-sources/r/**/R.java',recursive=True):
    s=open(f).read()
    s=re.sub(r'(int\[\] ColorStateListItem = \{\s*0x010101a5, 0x0101031f,)',r'\1 0x01010647,',s)
    s=re.sub(r'int ColorStateListItem_alpha = 2;','int ColorStateListItem_alpha = 3;',s)
    s=re.sub(r'int ColorStateListItem_lStar = 3;','int ColorStateListItem_lStar = 4;\n        public static final int ColorStateListItem_android_lStar = 2;',s)
    open(f,'w').write(s)
PY
mkdir -p $T/classes/com/android/tools
cat > $T/classes/com/android/tools/test_config.properties <<P
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.zendetor.gui
P
