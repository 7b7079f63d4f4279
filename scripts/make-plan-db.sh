#!/usr/bin/env bash
# Rebuilds src/main/assets/databases/readingplan.sqlite, the reading-plan tables that
# database/ReadingPlanDataBase reads (HomePageActivity.readingdb). The plans' own day-by-day
# readings are not in the sources, so each plan walks the books in canonical order evenly over its
# length: every book gets at least one day, the days go one by one to the book with the most
# chapters per day, and each book's chapters are split evenly over its days. One row per day:
# Book (1-66), Fromchapter, Tochapter. Needs python3. Run from anywhere.
set -euo pipefail
out="$(cd "$(dirname "$0")/.." && pwd)/src/main/assets/databases/readingplan.sqlite"

python3 - "$out" <<'PY'
import os, sqlite3, sys
CHAPTERS = [50, 40, 27, 36, 34, 24, 21, 4, 31, 24, 22, 25, 29, 36, 10, 13, 10, 42, 150, 31, 12, 8, 66,
            52, 5, 48, 12, 14, 3, 9, 1, 4, 7, 3, 3, 3, 2, 14, 4, 28, 16, 24, 21, 28, 16, 16, 13, 6, 6,
            4, 4, 5, 3, 6, 4, 3, 1, 13, 5, 5, 3, 5, 1, 1, 1, 22]
assert len(CHAPTERS) == 66 and sum(CHAPTERS) == 1189

def walk(days):
    share = [1] * 66
    for _ in range(days - 66):
        b = max((i for i in range(66) if share[i] < CHAPTERS[i]), key=lambda i: CHAPTERS[i] / share[i])
        share[b] += 1
    rows = []
    for book, (chapters, n) in enumerate(zip(CHAPTERS, share), 1):
        first = 1
        for d in range(n):
            last = chapters * (d + 1) // n
            rows.append((book, first, last))
            first = last + 1
    assert len(rows) == days
    return rows

if os.path.exists(sys.argv[1]):
    os.remove(sys.argv[1])
db = sqlite3.connect(sys.argv[1])
db.execute("PRAGMA page_size=1024")
for table, days, week in (("twoyearplan", 730, False), ("fiftytwoweekplan", 364, True),
                          ("fivedayplan", 260, True), ("chronologicalplan", 365, False),
                          ("historicalplan", 365, False)):
    if week:
        db.execute("CREATE TABLE %s(id INTEGER PRIMARY KEY, Week INTEGER, Book INTEGER, Fromchapter INTEGER, Tochapter INTEGER)" % table)
        per = 7 if days == 364 else 5
        db.executemany("INSERT INTO %s VALUES (?,?,?,?,?)" % table,
                       [(i + 1, i // per + 1) + r for i, r in enumerate(walk(days))])
    else:
        db.execute("CREATE TABLE %s(id INTEGER PRIMARY KEY, Book INTEGER, Fromchapter INTEGER, Tochapter INTEGER)" % table)
        db.executemany("INSERT INTO %s VALUES (?,?,?,?)" % table, [(i + 1,) + r for i, r in enumerate(walk(days))])
db.commit()
db.execute("VACUUM")
db.close()
print("%d bytes -> %s" % (os.path.getsize(sys.argv[1]), sys.argv[1]))
PY
