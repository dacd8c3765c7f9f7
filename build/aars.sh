#!/usr/bin/env bash
# Unpacks the AAR libraries and compiles the app's resources with theirs, for Maven's
# generate-sources phase (Maven puts no AAR on a class path and has no aapt step).
#   $1: the main AARs (colon-separated), $2: the test-scope AARs, $3: target/, $4: framework-res.apk
# Main AARs' classes go into target/classes, test-only ones into target/test-classes. Debian's
# aapt 1 then compiles src/main/res with the libraries' res/ into target/resources.ap_ and writes
# R classes for the library packages into target/generated-sources/r; the app's and
# androidx.recyclerview's R classes are checked in and stay the ones compiled.
set -euo pipefail
main_aars=$1 test_aars=$2 target=$3 framework=$4
mkdir -p "$target/aars" "$target/classes" "$target/test-classes"

res_dirs=() packages=()
unpack() { # $1: aar, $2: where its classes go
    local name dir jar
    name=$(basename "$1" .aar)
    dir="$target/aars/$name"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$1" -d "$dir"
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qq -o "$jar" -d "$2" -x 'META-INF/*'
        done
        if [ -d "$dir/res" ]; then
            # The libraries' resources were written for aapt2; aapt 1 needs these forms.
            find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
                -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
                -e 's#<id name="([^"]*)">[[:space:]]*</id>#<item type="id" name="\1"/>#g' \
                -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
                -e 's#<attr format="[^"]*"[[:space:]]+(name="android:)#<attr \1#g' \
                -e 's#<dimen name="([^"]*)">([^<]*%)</dimen>#<item type="dimen" name="\1">\2</item>#g' {} +
            find "$dir/res" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
        fi
    fi
    if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
        res_dirs+=(-S "$dir/res")
        local package
        package=$(sed -n -E 's/.*package="([^"]*)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        [ "$package" != androidx.recyclerview ] && packages+=("$package")
    fi
    return 0
}

IFS=: read -r -a mains <<< "$main_aars"
for aar in "${mains[@]}"; do [ -n "$aar" ] && unpack "$aar" "$target/classes"; done
IFS=: read -r -a tests <<< "$test_aars"
for aar in "${tests[@]}"; do
    case ":$main_aars:" in *":$aar:"*) ;; *) [ -n "$aar" ] && unpack "$aar" "$target/test-classes" ;; esac
done

out="$target/generated-sources/r"
rm -rf "$out" && mkdir -p "$out"
aapt package -f -m --auto-add-overlay --non-constant-id \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_dirs[@]}" -I "$framework" \
    -J "$out" --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$target/resources.ap_"
rm -f "$out/com/calsatro/pricetracker/R.java" "$out/androidx/recyclerview/R.java"
