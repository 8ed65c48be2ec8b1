# Unpacks the AARs that Maven lists ($1) onto the class path and links all resources into R and target/res.apk.
set -e
mkdir -p target/aar target/classes target/generated-sources/r
res=(-S src/main/res); pkgs=(); n=0
for aar in ${1//:/ }; do
  d=target/aar/$((n++)); rm -rf $d; unzip -qo "$aar" -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d target/classes
  [ -d $d/res ] && res+=(-S $d/res)
  [ -s $d/R.txt ] && pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml))
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages $(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:) \
  -J target/generated-sources/r -F target/res.apk
