#!/usr/bin/env bash
# Rebuilds src/main/assets/databases/bible1.zip .. bible15.zip.
# DataBaseHelper.copydatabase() joins the first entry of each zip, in order, into hbible.sqlite.
# Verse text: King James Version as printed by Debian's bible-kjv (`bible`), as a stand-in for
# the Kannada text. Needs bible-kjv and python3. Run from anywhere.
set -euo pipefail
out="$(cd "$(dirname "$0")/.." && pwd)/src/main/assets/databases"
mkdir -p "$out"

py=$(cat <<'EOF'
import os, re, sqlite3, sys, tempfile, zipfile

out, parts = sys.argv[1], 15
schema = """
CREATE TABLE hbible(ID INTEGER PRIMARY KEY, Book INTEGER, Chapter INTEGER, Version INTEGER, TB TEXT);
CREATE TABLE notes(id INTEGER PRIMARY KEY AUTOINCREMENT, column3 TEXT, status TEXT);
CREATE TABLE bookmark(id INTEGER PRIMARY KEY AUTOINCREMENT, column3 TEXT, status TEXT, Date TEXT);
CREATE TABLE playlist1(id INTEGER PRIMARY KEY, chapter TEXT, verse TEXT, status TEXT, speech TEXT);
CREATE TABLE playlist(id INTEGER, Book TEXT, chapter TEXT, verse TEXT);
CREATE TABLE dailyverse(id INTEGER PRIMARY KEY, Book TEXT, chapter TEXT, verse TEXT);
CREATE TABLE localnotification(id INTEGER PRIMARY KEY, time TEXT);
CREATE TABLE versehistory(id INTEGER PRIMARY KEY, date TEXT, verse TEXT, bookchapter TEXT);
CREATE TABLE chapterBookmark(id INTEGER PRIMARY KEY, Book TEXT, chapter TEXT, status TEXT, date TEXT);
CREATE TABLE highlight(id INTEGER PRIMARY KEY, Book TEXT, Chapter TEXT, Verse TEXT, high_light TEXT);
"""

# Lines look like "Ge1:1 In the beginning ..."; the book number goes up each time the name changes.
rows, book, last = [], 0, None
for line in sys.stdin.read().splitlines():
    m = re.match(r"(\d?[A-Za-z]+)(\d+):(\d+) (.*)$", line)
    if not m:
        sys.exit("unexpected line: " + line)
    if m.group(1) != last:
        book, last = book + 1, m.group(1)
    rows.append((len(rows) + 1, book, int(m.group(2)), int(m.group(3)), m.group(4).rstrip()))
if book != 66 or len(rows) != 31102:
    sys.exit("expected 66 books / 31102 verses, got %d / %d" % (book, len(rows)))

fd, tmp = tempfile.mkstemp(suffix=".sqlite")
os.close(fd)
db = sqlite3.connect(tmp)
db.executescript(schema)
db.executemany("INSERT INTO hbible VALUES (?,?,?,?,?)", rows)
db.commit()
db.execute("VACUUM")
db.close()
data = open(tmp, "rb").read()
os.remove(tmp)

size = -(-len(data) // parts)
for i in range(parts):
    info = zipfile.ZipInfo("hbible.sqlite.%02d" % (i + 1), (1980, 1, 1, 0, 0, 0))
    info.compress_type = zipfile.ZIP_DEFLATED
    with zipfile.ZipFile(os.path.join(out, "bible%d.zip" % (i + 1)), "w") as z:
        z.writestr(info, data[i * size:(i + 1) * size])
print("%d verses, %d bytes in %d parts -> %s" % (len(rows), len(data), parts, out))
EOF
)

bible -f "Gen1:1-Rev22:21" | python3 -c "$py" "$out"
