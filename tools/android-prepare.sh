#!/usr/bin/env bash
# Unzips the AARs Maven copied, puts their classes on the class path (target/classes or
# target/test-classes) and runs Debian's aapt to make R (app + libraries) and the .ap_
# that Robolectric loads.
# usage: android-prepare.sh <basedir> <targetdir> [comma-separated classes-only artifactIds]
set -euo pipefail
base=$1; target=$2; classes_only=",${3:-},"
framework=/usr/share/android-framework-res/framework-res.apk
for tool in aapt unzip; do
  command -v $tool >/dev/null || { echo "android-prepare: $tool is missing (apt-get install -y aapt android-framework-res unzip)" >&2; exit 1; }
done
[ -f $framework ] || { echo "android-prepare: $framework is missing (apt-get install -y android-framework-res)" >&2; exit 1; }

# unzips a jar's classes (not its META-INF) into a class folder; $1 = o (overwrite) or n (never)
unzip_classes() {
  local skip=(); unzip -Z1 "$2" | grep -q '^META-INF/' && skip=(-x 'META-INF/*')
  unzip -qq$1 "$2" "${skip[@]+"${skip[@]}"}" -d "$3"
}

unpacked=$target/android/unpacked
res_args=(); packages=(); late=()
for scope in main test; do
  classes=$target/classes; [ $scope = test ] && classes=$target/test-classes
  mkdir -p $unpacked/$scope $classes
  # drop unpacked folders whose AAR is gone
  for d in $unpacked/$scope/*/; do
    [ -d "$d" ] || continue
    [ -f $target/android/aar/$scope/$(basename $d).aar ] || rm -rf "$d"
  done
  for aar in $target/android/aar/$scope/*.aar; do
    [ -f "$aar" ] || continue
    name=$(basename $aar .aar); dir=$unpacked/$scope/$name
    if [ ! -d $dir ] || [ $aar -nt $dir ]; then
      rm -rf $dir; mkdir -p $dir; unzip -qo $aar -d $dir
    fi
    artifact=${name%-*}
    if [[ $classes_only == *",$artifact,"* ]]; then late+=("$dir:$classes"); continue; fi
    for jar in $dir/classes.jar $dir/libs/*.jar; do
      [ -f $jar ] && unzip_classes o $jar $classes
    done
    if [ $scope = main ]; then
      [ -d $dir/res ] && [ -n "$(ls -A $dir/res)" ] && res_args+=(-S $dir/res)
      if [ -s $dir/R.txt ]; then
        packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $dir/AndroidManifest.xml | head -1))
      fi
    fi
  done
done
# classes-only AARs go last and never overwrite
for entry in "${late[@]+"${late[@]}"}"; do
  dir=${entry%%:*}; classes=${entry#*:}
  for jar in $dir/classes.jar $dir/libs/*.jar; do
    [ -f $jar ] && unzip_classes n $jar $classes
  done
done

gen=$target/generated-sources/aapt
rm -rf $gen; mkdir -p $gen
# aapt takes one assets folder: src/main/assets is copied beside what the build generated there
# (the packed client configuration, see stubs/server/ArchivePacker.java)
assets=(); mkdir -p $target/android/assets
[ -d $base/src/main/assets ] && cp -R $base/src/main/assets/. $target/android/assets/
[ -n "$(ls -A $target/android/assets)" ] && assets=(-A $target/android/assets)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M $base/src/main/AndroidManifest.xml \
  -S $base/src/main/res "${res_args[@]}" "${assets[@]+"${assets[@]}"}" \
  -I $framework -J $gen ${extra:+--extra-packages $extra} \
  -F $target/android/resources.ap_
cp $base/src/main/AndroidManifest.xml $target/android/AndroidManifest.xml
