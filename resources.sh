# Packages the resources and npm assets at R.java's ids into target/app.apk,
# and unzips androidx.test:monitor's classes from Maven's local repository ($1).
set -e
g=target/res
rm -rf $g && mkdir -p $g/raw $g/drawable $g/values target/monitor
npm ci --omit=peer
f=node_modules/@expo/vector-icons/build/vendor/react-native-vector-icons/Fonts
a=node_modules/@react-navigation/elements/lib/module/assets
p=drive_assets_node_modules_
for i in back-icon back-icon-mask clear-icon close-icon search-icon; do
    cp $a/$i.png $g/drawable/${p}reactnavigation_elements_lib_module_assets_${i//-/}.png
done
{
    echo '<resources>'
    for t in $f/*.ttf; do
        n=$(basename $t .ttf | tr A-Z a-z)
        cp $t $g/raw/$n.ttf
        echo "<item type=\"raw\" name=\"${p}expo_vectoricons_build_vendor_reactnativevectoricons_fonts_$n\">@raw/$n</item>"
    done
    awk '/ class /{t=$5} / int /{n=$4; if (t == "style") gsub("_", ".", n); sub(";", "", $6)
        print "<public type=\"" t "\" name=\"" n "\" id=\"" $6 "\"/>"}' src/main/java/com/lanlerel/driver/R.java
    echo '</resources>'
} > $g/values/public.xml
aapt package -f -M src/main/AndroidManifest.xml -S src/main/res -S $g --auto-add-overlay \
    -I /usr/share/android-framework-res/framework-res.apk -F target/app.apk
cd target/monitor && jar xf $1/androidx/test/monitor/1.8.0/monitor-1.8.0.aar classes.jar
