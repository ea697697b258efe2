#!/bin/bash
# Builds R and target/resources.ap_ with aapt2; puts each AAR's classes into target/classes.
set -e
cd target
mkdir -p classes r res
links=() packages=com.biyoured.zhifou.book.app
for aar in aar/*.aar; do
    dir=res/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d classes
    packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    if [ -d "$dir/res" ]; then
        aapt2 compile --dir "$dir/res" -o "$dir.zip"
        links+=(-R "$dir.zip")
    fi
done
aapt2 compile --dir ../src/main/res -o res/app.zip
aapt2 link --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
    --manifest ../src/main/AndroidManifest.xml "${links[@]}" -R res/app.zip \
    --extra-packages "$packages" --java r -o resources.ap_
javac -nowarn -d classes $(find r -name R.java)
