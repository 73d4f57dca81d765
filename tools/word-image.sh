#!/usr/bin/env bash
# Writes a plain placeholder image: one solid shape with a word on it (the word a user reads on a control that has
# no text of its own). Needs ImageMagick's convert (apt-get install imagemagick) and DejaVu Sans Bold.
#   tools/word-image.sh OUT.png "Word" [BACKGROUND] [TEXT COLOUR]
# Defaults: white words on blue (#1565C0). The same arguments always give the same bytes.
set -euo pipefail
out=$1 word=$2 bg=${3:-#1565C0} fg=${4:-white}
mkdir -p "$(dirname "$out")"
/usr/bin/convert -background "$bg" -fill "$fg" -font DejaVu-Sans-Bold -pointsize 12 label:"$word" \
  -bordercolor "$bg" -border 8x6 -strip "PNG8:$out"
